/*
 * Dialog button listener that closes the dialog by cancelling it, whatever button index is passed,
 * and leaves the order as it is.
 */
package unnamed;

import android.content.DialogInterface;

import cn.obtebex.zsms.activity.ViewOrderActivity;

    public class CancelDialogClickListener implements DialogInterface.OnClickListener {
        final ViewOrderActivity activity;

        public CancelDialogClickListener(final ViewOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(final DialogInterface dialog, int which) {
            // cancel() rather than dismiss(), so any cancel listener set on the dialog also runs.
            dialog.cancel();
        }
    }
