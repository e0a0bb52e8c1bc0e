/*
 * Receives one load-more page of orders from the HTTP library. parseResponse turns the body into a
 * GetOrderListResult with Gson, and onSuccess or onFailure hand that result to showOrders or
 * showFailure. The constructor captures the target adapter and list view, so it must run while the
 * requesting tab is still selected. On success the page count is advanced, the orders are appended
 * and load-more is toggled. On failure the progress dialog is dismissed, the error is logged, a
 * toast is shown and the refresh is finished.
 */
package unnamed;

import android.widget.Toast;

import cn.obtebex.zsms.activity.ListOrdersActivity;
import cn.obtebex.zsms.adapter.ListOrdersAdapter;
import cn.obtebex.zsms.model.GetOrderListResult;
import cn.obtebex.zsms.model.Order;
import cn.obtebex.zsms.model.Resp;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import java.util.List;

import me.maxwin.view.XListView;

import org.apache.http.Header;

/**
 * Appends one page of orders to the adapter of the order type selected when the page was asked
 * for, then updates load-more.
 */
class OrdersResponseHandler extends BaseJsonHttpResponseHandler
{

    final OrdersListListener listener;

    /** The adapter and list of the tab that asked for the page, whichever tab is shown when it arrives. */
    final ListOrdersAdapter ordersAdapter;
    final XListView xListView;

    OrdersResponseHandler(OrdersListListener listener)
    {
        this.listener = listener;
        ordersAdapter = ListOrdersActivity.getAdaptersByType(listener.activity).get(ListOrdersActivity.getOrderType(listener.activity));
        // Taken at the same moment as the adapter, so both refer to the same tab.
        xListView = ListOrdersActivity.getCurrentList(listener.activity);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Object response)
    {
        // parseOrders returns null whenever isFailure is true, so result is always null here.
        GetOrderListResult result = (GetOrderListResult) response;
        showFailure(statusCode, headers, throwable, rawJsonData, result);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response)
    {
        GetOrderListResult result = (GetOrderListResult) response;
        showOrders(statusCode, headers, rawJsonResponse, result);
    }

    @Override
    protected Object parseResponse(String rawJsonData, boolean isFailure)
    {
        return parseOrders(rawJsonData, isFailure);
    }

    public void showOrders(int statusCode, Header[] headers, String rawJsonResponse, GetOrderListResult result)
    {

        listener.activity.cancelProgressDialog();

        if (result != null)
        {
            Resp resp = result.getResp();
            if (resp != null && "true".equals(resp.getResult()))// list orders ok
            {
                ListOrdersActivity.getLogger().error("where={},what={},detail={}", ListOrdersActivity.class,
                        "list_orders_ok", rawJsonResponse);

                List<Order> orders = result.getOrders();
                if (orders != null)
                {

                    // The page count goes up before orders are appended, so an empty orders list
                    // still counts as a page; a null list does not.
                    ordersAdapter.increasePage();
                    ordersAdapter.addList(orders);
                    ordersAdapter.notifyDataSetChanged();
                    ListOrdersActivity.triggerFinishRefresh(listener.activity);
                    // Load-more stays on until page reaches maxpage: page 2 of maxpage 3 keeps it
                    // on, and page 3 of 3 turns it off.
                    if (ordersAdapter.getPage() >= ordersAdapter.getMaxpage())
                    {
                        xListView.setPullLoadEnable(false);
                    }
                    else
                    {
                        xListView.setPullLoadEnable(true);
                    }
                    return;
                }
            }
        }

        // Reached on a null result, a resp other than "true", or null orders. The adapter's page
        // is left unchanged, so the same page is asked for again next time.
        ListOrdersActivity.getLogger().error("where={},what={},detail={}", ListOrdersActivity.class, "list_orders_fail",
                rawJsonResponse);
        Toast.makeText(listener.activity, "获取订单失败，请重试", Toast.LENGTH_SHORT).show();
        ListOrdersActivity.triggerFinishRefresh(listener.activity);
    }

    public void showFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, GetOrderListResult result)
    {
        listener.activity.cancelProgressDialog();
        ListOrdersActivity.getLogger().error("where={},what={},code={},detail={}", ListOrdersActivity.class,
                "list_orders_fail", statusCode, rawJsonData);
        Toast.makeText(listener.activity, "获取订单失败，请重试", Toast.LENGTH_SHORT).show();
        ListOrdersActivity.triggerFinishRefresh(listener.activity);
    }

    /**
     * Failure bodies are never parsed. Parse errors are logged and give null, which showOrders
     * treats as a failed load.
     */
    protected GetOrderListResult parseOrders(String rawJsonData, boolean isFailure)
    {
        if (!isFailure)// only parse successful responses
        {
            try
            {
                return new Gson().fromJson(rawJsonData, GetOrderListResult.class);
            }
            catch (Exception e)
            {
                ListOrdersActivity.getLogger().error("where={},what={},detail={}", ListOrdersActivity.class,
                        "exception", e);
                e.printStackTrace();
            }
        }
        return null;
    }

}
