/*
 * Gives FragmentActivity screens the same lifecycle as BaseActivity: registration with
 * ZsmsApplication between create and destroy, Umeng resume and pause reporting, and one lazily
 * built progress dialog, here kept protected rather than public.
 */
package cn.obtebex.zsms.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.obtebex.zsms.R;
import cn.obtebex.zsms.ZsmsApplication;

import com.umeng.analytics.MobclickAgent;

public class BaseFragmentActivity extends FragmentActivity {

	protected ProgressDialog progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((ZsmsApplication) getApplication()).addActivity(this);
	}

	@Override
	protected void onDestroy() {
		((ZsmsApplication) getApplication()).removeActivity(this);
		// super.onDestroy runs after the removal, so the application's list never keeps a
		// destroyed activity.
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected void showProgressDialog(String text) {
		// The dialog is created once per activity and cannot be dismissed by touching outside it.
		// It keeps an indeterminate spinner, and each call only swaps the message.
		if (progress == null) {
			progress = new ProgressDialog(this, R.style.progress_dialog);
			progress.setCanceledOnTouchOutside(false);
			progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progress.setIndeterminate(true);
		}
		progress.setMessage(text);
		progress.show();
	}

	protected void showProgressDialog(int resId) {
		showProgressDialog(getResources().getString(resId));
	}

	public void cancelProgressDialog() {
		// Has no effect before the first showProgressDialog.
		if (progress != null) {
			progress.cancel();
		}
	}
}
