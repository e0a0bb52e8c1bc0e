/*
 * View click listener that passes a tap to ViewOrderActivity.goToPay for the activity it holds.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.ViewOrderActivity;

    public class GoToPayClickListener implements View.OnClickListener {
        final ViewOrderActivity activity;

        public GoToPayClickListener(ViewOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View target) {
            ViewOrderActivity.goToPay(activity);
        }
    }
