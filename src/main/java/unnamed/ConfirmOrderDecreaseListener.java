/*
 * Lowers the order's head count by one per click and redraws it. The count never goes below 1: at
 * a count of 1 the click does nothing and nothing is redrawn.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.ConfirmOrderActivity;

public class ConfirmOrderDecreaseListener implements View.OnClickListener {

    final ConfirmOrderActivity activity;

    public ConfirmOrderDecreaseListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ConfirmOrderActivity.getHeadCount(activity) > 1) {
            ConfirmOrderActivity.decreaseHeadCount(activity);
            ConfirmOrderActivity.refreshHeadCount(activity);
        }
    }

}
