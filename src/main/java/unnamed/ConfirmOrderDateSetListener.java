/*
 * Applies a date picked in the dialog to the activity's estimated time, keeping its time of day,
 * then redraws the date and time display.
 */
package unnamed;

import cn.obtebex.zsms.activity.ConfirmOrderActivity;

import com.fourmob.datetimepicker.date.DatePickerDialog;

public class ConfirmOrderDateSetListener implements DatePickerDialog.OnDateSetListener {

    final ConfirmOrderActivity activity;

    public ConfirmOrderDateSetListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
        // The picker's month is shifted by one before it is stored, so a picker month of 2 is
        // stored as month 3.
        ConfirmOrderActivity.setEstimatedTime(activity, ConfirmOrderActivity.getEstimatedTime(activity).withDate(year, month + 1, day));
        ConfirmOrderActivity.refreshDateTime(activity);
    }

}
