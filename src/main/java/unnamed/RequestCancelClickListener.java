package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.ViewOrderActivity;

    /**
     * Click listener that forwards a tap to ViewOrderActivity.requestCancelOf for the held
     * activity.
     */
    public class RequestCancelClickListener implements View.OnClickListener {
        final ViewOrderActivity activity;

        public RequestCancelClickListener(ViewOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            ViewOrderActivity.requestCancelOf(activity);
        }
    }
