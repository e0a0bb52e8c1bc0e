/*
 * Switches ListOrdersActivity to the second order tab, type 1. It highlights that tab's label in
 * orange, greys the first, shows the second list and hides the first, then loads orders only if no
 * adapter exists yet for type 1.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.R;
import cn.obtebex.zsms.activity.ListOrdersActivity;

public class OrdersSecondTabClickListener implements View.OnClickListener
{
    final ListOrdersActivity activity;

    public OrdersSecondTabClickListener(ListOrdersActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // A tap on the tab already shown does nothing, so repeated taps never trigger a reload.
        if (ListOrdersActivity.getOrderType(activity) != 1)
        {

            ListOrdersActivity.getSecondTab(activity).setTextColor(activity.getResources().getColor(R.color.orange));
            ListOrdersActivity.getFirstTab(activity).setTextColor(activity.getResources().getColor(R.color.darkgray));

            // The type must be set before the adapter lookup below, which reads it back.
            ListOrdersActivity.setOrderType(activity, 1);
            ListOrdersActivity.getSecondList(activity).setVisibility(View.VISIBLE);
            ListOrdersActivity.getFirstList(activity).setVisibility(View.GONE);

            if (ListOrdersActivity.getAdaptersByType(activity).get(ListOrdersActivity.getOrderType(activity)) == null)
            {
                ListOrdersActivity.triggerLoadOrders(activity);
            }

        }
    }
}
