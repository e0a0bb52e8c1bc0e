/*
 * Click listener that closes the payment screen by finishing the activity it was built with.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.PayActivity;

public class PayCloseListener implements View.OnClickListener {
	final PayActivity activity;
	public PayCloseListener(PayActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
