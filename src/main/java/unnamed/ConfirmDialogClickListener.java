package unnamed;

import android.content.DialogInterface;

import cn.obtebex.zsms.activity.ViewOrderActivity;

    /**
     * Positive button of the cancel confirmation dialog: requests cancellation of the order,
     * whichever button index is passed.
     */
    public class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
        final ViewOrderActivity activity;

        public ConfirmDialogClickListener(ViewOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            ViewOrderActivity.requestCancelOf(activity);
        }
    }
