/*
 * View click listener that passes a tap to ViewOrderActivity.confirmCancelOf for the activity it
 * was built with, so the activity decides how a cancel gets confirmed.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.ViewOrderActivity;

    public class ConfirmCancelClickListener implements View.OnClickListener {
        final ViewOrderActivity activity;

        public ConfirmCancelClickListener(ViewOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            ViewOrderActivity.confirmCancelOf(activity);
        }
    };
