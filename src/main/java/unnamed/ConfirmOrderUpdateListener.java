/*
 * Raises the order's head count by one per click and redraws it. No upper bound is checked here,
 * unlike the decrease listener's lower bound of 1.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.ConfirmOrderActivity;

public class ConfirmOrderUpdateListener implements View.OnClickListener {

    final ConfirmOrderActivity activity;

    public ConfirmOrderUpdateListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfirmOrderActivity.increaseHeadCount(activity);
        ConfirmOrderActivity.refreshHeadCount(activity);
    }

}
