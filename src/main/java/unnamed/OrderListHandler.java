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
 * Handles the order list response for ListOrdersActivity. It parses the raw JSON, then either
 * installs a fresh adapter for the order type selected when the list was asked for, or shows a
 * retry toast.
 */
public class OrderListHandler extends BaseJsonHttpResponseHandler {
    final ListOrdersActivity activity;
    final int orderType;
    final XListView list;

    public OrderListHandler(ListOrdersActivity activity) {
        this.activity = activity;
        orderType = ListOrdersActivity.getOrderType(activity);
        list = ListOrdersActivity.getCurrentList(activity);
    }

    @Override
    public void onFailure(int statusCode, Header[] header,
                          Throwable throwable,
                          String responseData,
                          Object response) {
        // With a failure body, parseResponse returns null, so the cast object here is null.
        showFailure(statusCode, header, throwable, responseData,
                (GetOrderListResult)response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] header,
                          String responseData,
                          Object response) {
        showOrders(statusCode, header, responseData,
                (GetOrderListResult) response);
    }

    @Override
    protected Object parseResponse(String responseData, boolean isFail) {
        return parseOrders(responseData, isFail);
    }

    /**
     * The success path needs a parsed result, a Resp whose result is exactly the string "true",
     * and a non-null order list. Anything else falls through to the log, toast and end of the
     * refresh at the end.
     */
    public void showOrders(int statusCode, Header[] header,
                           String responseData,
                           GetOrderListResult result) {
        // The dialog is dismissed first so it closes on every outcome.
        activity.cancelProgressDialog();

        List<Order> orders = null;
        if (result != null) {
            Resp resp = result.getResp();
            if (resp != null && "true".equals(resp.getResult())) {
                ListOrdersActivity.getLogger().error("where={},what={},detail={}",
                        ListOrdersActivity.class, "list_orders_fail",
                        responseData);
                orders = result.getOrders();
                if (orders != null) {
                    int maxpage = result.getMaxpage();
                    // Each load builds a new adapter that starts at page 1. It is stored under the
                    // requested order type, replacing any earlier adapter.
                    ListOrdersAdapter adapter =
                            new ListOrdersAdapter(orders, activity,
                                    1, maxpage);
                    ListOrdersActivity.getAdaptersByType(activity)
                            .put(orderType,
                                    adapter);
                    list.setAdapter(adapter);
                    ListOrdersActivity.triggerFinishRefresh(activity);
                    // A maxpage of 0 or 1 means there are no further pages, so pull-to-load is
                    // turned off. For example, a maxpage of 3 keeps it on.
                    if (1 >= maxpage) {
                        list.setPullLoadEnable(false);
                    } else {
                        list.setPullLoadEnable(true);
                    }
                    return;
                }
            }
        }
        ListOrdersActivity.getLogger().error("where={},what={},detail={}",
                ListOrdersActivity.class, "list_orders_fail",
                responseData);
        Toast.makeText(activity, "获取订单失败，请重试",
                Toast.LENGTH_SHORT).show();
        ListOrdersActivity.triggerFinishRefresh(activity);
    }

    public void showFailure(int statusCode, Header[] header,
                            Throwable throwable,
                            String responseData,
                            GetOrderListResult result) {
        activity.cancelProgressDialog();
        ListOrdersActivity.getLogger().error("where={},what={},code={},detail={}",
                ListOrdersActivity.class, "list_orders_fail",
                statusCode, responseData);
        Toast.makeText(activity, "网络不给力",
                Toast.LENGTH_SHORT).show();
        ListOrdersActivity.triggerFinishRefresh(activity);
    }

    /**
     * Failure bodies are never parsed. Malformed JSON is logged and yields null, which showOrders
     * treats as a failed load.
     */
    protected GetOrderListResult parseOrders(String responseData, boolean isFail) {
        GetOrderListResult result = null;
        if (!isFail) {
            try {
                Gson gson = new Gson();

                result = gson.fromJson(responseData,
                        GetOrderListResult.class);
            } catch (Exception e) {
                ListOrdersActivity.getLogger().error("where={},what={},detail={}",
                        ListOrdersActivity.class, "exception", e);
                e.printStackTrace();
            }
        }
        return result;
    }
}
