/*
 * Click listener that forwards each click, whatever the view, to RegisterActivity.triggerRegister
 * on the activity it holds.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.RegisterActivity;

public class RegisterSubmitListener implements View.OnClickListener {
	final RegisterActivity activity;
	public RegisterSubmitListener(RegisterActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		RegisterActivity.triggerRegister(activity);
	}
}
