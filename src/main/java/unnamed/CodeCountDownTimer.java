/*
 * Drives the send-code button's countdown: each tick writes the remaining whole seconds as the
 * button's text, and finishing restores its label and clears the activity's code-requesting flag.
 */
package unnamed;

import android.os.CountDownTimer;

import cn.obtebex.zsms.R;
import cn.obtebex.zsms.activity.RegisterActivity;

class CodeCountDownTimer extends CountDownTimer {
	final SendCodeResponseHandler owner;
	CodeCountDownTimer(SendCodeResponseHandler handler, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		owner = handler;
	}

	@Override
	public void onTick(long millis) {
		// Integer division truncates, so 59,400 ms left shows as "59".
		RegisterActivity.getSendCodeButton(owner.activity).setText(millis / 1000 + "");
	}

	@Override
	public void onFinish() {
		RegisterActivity.getSendCodeButton(owner.activity).setText(R.string.register_send_code);
		RegisterActivity.setCodeRequesting(owner.activity, false);
	}
}
