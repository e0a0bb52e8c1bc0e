/*
 * Click listener that holds one PayTestActivity in a final field. It ignores the clicked view, so
 * every view it is set on triggers the same action.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.PayTestActivity;

public class PayTestQueryClickListener implements View.OnClickListener {
	final PayTestActivity activity;
	public PayTestQueryClickListener(PayTestActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		// Delegates the click to PayTestActivity.triggerQuery.
		PayTestActivity.triggerQuery(activity);
	}
}
