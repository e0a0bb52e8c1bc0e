/*
 * Click listener that finishes the registration activity it holds, closing that screen whichever
 * view was clicked.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.RegisterActivity;

public class RegisterCloseListener implements View.OnClickListener {
	final RegisterActivity activity;
	public RegisterCloseListener(RegisterActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
