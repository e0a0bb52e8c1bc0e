/*
 * Sets the activity's gender to code "1" through updateGender on click.
 * EditPersonalInfoSelectFirstListener sets the same code, so either view selects it.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.EditPersonalInfoActivity;

public class EditPersonalInfoSelectFirstAltListener implements View.OnClickListener {

    final EditPersonalInfoActivity activity;

    public EditPersonalInfoSelectFirstAltListener(EditPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditPersonalInfoActivity.updateGender(activity, "1");
    }

}
