/*
 * Sets the activity's gender to code "1" through updateGender on click.
 * EditPersonalInfoSelectFirstAltListener sets the same code, so either view selects it.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.EditPersonalInfoActivity;

public class EditPersonalInfoSelectFirstListener implements View.OnClickListener {

    final EditPersonalInfoActivity activity;

    public EditPersonalInfoSelectFirstListener(EditPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditPersonalInfoActivity.updateGender(activity, "1");
    }

}
