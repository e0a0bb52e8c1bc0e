/*
 * Click listener that sends every click to RegisterActivity.triggerRequestCode, for the
 * registration activity passed to its constructor.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.RegisterActivity;

public class RegisterSendCodeListener implements View.OnClickListener {
	final RegisterActivity activity;
	public RegisterSendCodeListener(RegisterActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		RegisterActivity.triggerRequestCode(activity);
	}
}
