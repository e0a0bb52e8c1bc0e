/*
 * Runs the activity's logout when this view is clicked. Nothing is saved here; saving goes through
 * submitProfile in the save listener.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.EditPersonalInfoActivity;

public class EditPersonalInfoConfirmListener implements View.OnClickListener {

    final EditPersonalInfoActivity activity;

    public EditPersonalInfoConfirmListener(EditPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditPersonalInfoActivity.logout(activity);
    }

}
