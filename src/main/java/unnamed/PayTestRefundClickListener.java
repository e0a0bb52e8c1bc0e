/*
 * Click listener that keeps its PayTestActivity in a final field. It ignores the clicked view, so
 * any view it is attached to triggers the same action.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.PayTestActivity;

public class PayTestRefundClickListener implements View.OnClickListener {
	final PayTestActivity activity;
	public PayTestRefundClickListener(PayTestActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		// Delegates the click to PayTestActivity.triggerRefund.
		PayTestActivity.triggerRefund(activity);
	}
}
