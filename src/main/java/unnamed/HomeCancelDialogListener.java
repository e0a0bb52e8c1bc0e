/*
 * Cancels the dialog whose button was pressed, which also runs any cancel listener set on that
 * dialog. It does nothing else to the home screen.
 */
package unnamed;

import android.content.DialogInterface;

import cn.obtebex.zsms.activity.HomeActivity;

public class HomeCancelDialogListener implements DialogInterface.OnClickListener {

    final HomeActivity activity;

    public HomeCancelDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }

}
