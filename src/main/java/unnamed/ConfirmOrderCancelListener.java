/*
 * Closes the order-confirmation screen on click by finishing the activity, without submitting the
 * order or changing any order state it holds.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.ConfirmOrderActivity;

public class ConfirmOrderCancelListener implements View.OnClickListener {

    final ConfirmOrderActivity activity;

    public ConfirmOrderCancelListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
