/*
 * Sets the activity's gender to code "2" through updateGender on click.
 * EditPersonalInfoSelectSecondListener sets the same code, so either view selects it.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.EditPersonalInfoActivity;

public class EditPersonalInfoSelectSecondAltListener implements View.OnClickListener {

    final EditPersonalInfoActivity activity;

    public EditPersonalInfoSelectSecondAltListener(EditPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditPersonalInfoActivity.updateGender(activity, "2");
    }

}
