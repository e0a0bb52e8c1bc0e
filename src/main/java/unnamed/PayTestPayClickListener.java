/*
 * Click listener that forwards every click to PayTestActivity.triggerPayment, for the activity it
 * was built with.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.PayTestActivity;

public class PayTestPayClickListener implements View.OnClickListener {
	final PayTestActivity activity;
	public PayTestPayClickListener(PayTestActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		PayTestActivity.triggerPayment(activity);
	}
}
