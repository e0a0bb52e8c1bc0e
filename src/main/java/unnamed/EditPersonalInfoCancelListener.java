/*
 * Closes the personal-info screen on click by finishing the activity. It never calls
 * submitProfile, so edits on the screen are not sent.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.EditPersonalInfoActivity;

public class EditPersonalInfoCancelListener implements View.OnClickListener {

    final EditPersonalInfoActivity activity;

    public EditPersonalInfoCancelListener(EditPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
