/*
 * Shows the activity's time picker dialog, preset to the hour and minute of the current estimated
 * time. For example, an estimate of 18:30 opens the picker at 18:30.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.ConfirmOrderActivity;

public class ConfirmOrderTimePickerListener implements View.OnClickListener {

    final ConfirmOrderActivity activity;

    public ConfirmOrderTimePickerListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfirmOrderActivity.getTimePickerDialog(activity).setStartTime(ConfirmOrderActivity.getEstimatedTime(activity).getHourOfDay(), ConfirmOrderActivity.getEstimatedTime(activity).getMinuteOfHour());
        ConfirmOrderActivity.getTimePickerDialog(activity).show(activity.getSupportFragmentManager(), "timepicker");
    }

}
