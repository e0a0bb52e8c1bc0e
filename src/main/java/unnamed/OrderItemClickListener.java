/*
 * Opens ViewOrderActivity for a tapped row of an order list. The Order at that position is read
 * from the list's own adapter and passed along as a serializable extra.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.obtebex.zsms.activity.ListOrdersActivity;
import cn.obtebex.zsms.activity.ViewOrderActivity;
import cn.obtebex.zsms.model.Order;

public class OrderItemClickListener implements AdapterView.OnItemClickListener
{
    final ListOrdersActivity activity;

    public OrderItemClickListener(ListOrdersActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Order order = (Order) parent.getAdapter().getItem(position);
        Intent i = new Intent(activity, ViewOrderActivity.class);
        Bundle bundle = new Bundle();
        // The extra key "order" must match the key the receiving activity reads back.
        bundle.putSerializable("order", order);
        i.putExtras(bundle);
        activity.startActivity(i);
    }
}
