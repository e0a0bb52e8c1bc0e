/*
 * Applies an hour and minute picked in the time dialog to the activity's estimated time, keeping
 * its date, then redraws the date and time display.
 */
package unnamed;

import cn.obtebex.zsms.activity.ConfirmOrderActivity;

import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

public class ConfirmOrderTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final ConfirmOrderActivity activity;

    public ConfirmOrderTimeSetListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        // Seconds and milliseconds are reset to 0, so picking 19:05 stores exactly 19:05:00.000.
        ConfirmOrderActivity.setEstimatedTime(activity, ConfirmOrderActivity.getEstimatedTime(activity).withTime(hourOfDay, minute, 0, 0));
        ConfirmOrderActivity.refreshDateTime(activity);
    }

}
