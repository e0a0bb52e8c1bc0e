/*
 * Checks the order before submitting it. At least one food must have a count above zero, and the
 * estimated time must not be in the past. Each failed check shows a short toast and stops there;
 * only when both checks pass does it ask the activity to submit.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.obtebex.zsms.R;
import cn.obtebex.zsms.activity.ConfirmOrderActivity;

public class ConfirmOrderSubmitListener implements View.OnClickListener{

    final ConfirmOrderActivity activity;

    public ConfirmOrderSubmitListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean hasFood = false;
        // An empty food map leaves hasFood false, so the no-food toast is shown and the time is
        // never checked.
        for (String key : ConfirmOrderActivity.getFoodCounts(activity).keySet()) {
            if (ConfirmOrderActivity.getFoodCounts(activity).get(key).getCount() > 0) {
                hasFood = true;
                break;
            }
        }
        if (hasFood) {
            if (ConfirmOrderActivity.getEstimatedTime(activity).isBeforeNow()) {
                Toast.makeText(activity, "预计消费时间不能是过去哟",
                        Toast.LENGTH_SHORT).show();
            } else {
                ConfirmOrderActivity.triggerSubmit(activity);
            }
        } else {
            Toast.makeText(activity, R.string.no_food_ordered,
                    Toast.LENGTH_SHORT).show();
        }
    }

}
