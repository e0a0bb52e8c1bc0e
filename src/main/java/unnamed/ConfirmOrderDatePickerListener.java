/*
 * On each click, sets up the activity's date picker dialog and shows it under the fragment tag
 * "datepicker".
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.ConfirmOrderActivity;

public class ConfirmOrderDatePickerListener implements View.OnClickListener {

    final ConfirmOrderActivity activity;

    public ConfirmOrderDatePickerListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Years 1985 through 2028 are offered, and the range is applied again on every click
        // before the dialog is shown.
        ConfirmOrderActivity.getDatePickerDialog(activity).setYearRange(1985, 2028);
        ConfirmOrderActivity.getDatePickerDialog(activity).setCloseOnSingleTapDay(true); // Closed once the user selects the day
        ConfirmOrderActivity.getDatePickerDialog(activity).show(activity.getSupportFragmentManager(), "datepicker");
    }

}
