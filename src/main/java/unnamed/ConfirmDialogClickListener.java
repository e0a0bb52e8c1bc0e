package unnamed;

import android.content.DialogInterface;

import cn.obtebex.zsms.activity.ViewOrderActivity;

    /**
     * Dialog button listener that requests completion of the order, whichever button index is
     * passed.
     */
    public class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
        final ViewOrderActivity activity;

        public ConfirmDialogClickListener(ViewOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            ViewOrderActivity.requestCompletionOf(activity);
        }
    }
