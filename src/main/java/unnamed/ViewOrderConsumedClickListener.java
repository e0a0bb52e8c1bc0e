/*
 * Ignores which view was tapped and always acts on the activity given at construction.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.ViewOrderActivity;

    /**
     * Listener of the "我已消费" button: forwards a tap to ViewOrderActivity.requestCompletionOf
     * for the held activity.
     */
    public class ViewOrderConsumedClickListener implements View.OnClickListener {
        final ViewOrderActivity activity;

        public ViewOrderConsumedClickListener(ViewOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // The static method receives the activity, so the listener needs nothing else.
            ViewOrderActivity.requestCompletionOf(activity);
        }
    }
