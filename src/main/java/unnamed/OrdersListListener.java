/*
 * Pull-to-refresh reloads orders through the activity. Load-more asks the backend for the next
 * page of the current order type and hands the reply to an OrdersResponseHandler.
 */
package unnamed;

import cn.obtebex.zsms.BackendHttpClient;
import cn.obtebex.zsms.activity.ListOrdersActivity;

import me.maxwin.view.XListView;

/*
 * 两个list使用同一个处理函数
 */

public class OrdersListListener implements XListView.IXListViewListener
{

    final ListOrdersActivity activity;

    public OrdersListListener(ListOrdersActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh()
    {
        ListOrdersActivity.triggerLoadOrders(activity);
    }

    @Override
    public void onLoadMore()
    {
        // Needs an adapter for the current type to exist already. Its current page count is sent,
        // and OrdersResponseHandler raises it only after a page arrives.
        BackendHttpClient.get(ListOrdersActivity.getRequestParams(activity,
                ListOrdersActivity.getAdaptersByType(activity).get(ListOrdersActivity.getOrderType(activity)).getPage()),
                new OrdersResponseHandler(this));
    }

}
