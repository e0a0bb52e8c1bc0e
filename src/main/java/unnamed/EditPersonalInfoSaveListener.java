/*
 * Hands the save click to the activity's submitProfile. This listener keeps no state beyond the
 * activity it was built with.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.EditPersonalInfoActivity;

public class EditPersonalInfoSaveListener implements View.OnClickListener {

    final EditPersonalInfoActivity activity;

    public EditPersonalInfoSaveListener(EditPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditPersonalInfoActivity.submitProfile(activity);
    }

}
