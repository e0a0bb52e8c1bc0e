/*
 * Handles the reply to a request for an order's details from ViewOrderActivity. parseResponse
 * turns the body into a GetOrderInfoResult with Gson, and onSuccess or onFailure cast that object
 * and forward it to the handle methods. When resp.result is "true" it fills the activity's food
 * list view with the order's food items, copies the returned status into the activity and
 * refreshes its buttons and status text. Otherwise it logs the reply and shows a retry or network
 * toast.
 */
package unnamed;

import android.widget.ListView;
import android.widget.Toast;

import cn.obtebex.zsms.R;
import cn.obtebex.zsms.activity.ViewOrderActivity;
import cn.obtebex.zsms.adapter.ListFoodsSimpleAdapter;
import cn.obtebex.zsms.model.FoodOrder;
import cn.obtebex.zsms.model.GetOrderInfoResult;
import cn.obtebex.zsms.model.Resp;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;

    public class GetOrderInfoHandler extends BaseJsonHttpResponseHandler {
        final ViewOrderActivity activity;

        public GetOrderInfoHandler(final ViewOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Object response) {
            handleOrderInfoFailure(statusCode, headers, throwable, rawJsonData, (GetOrderInfoResult) response);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
            handleOrderInfo(statusCode, headers, rawJsonResponse, (GetOrderInfoResult) response);
        }

        @Override
        protected Object parseResponse(String rawJsonData, boolean isFailure) {
            return parseOrderInfo(rawJsonData, isFailure);
        }

        /**
         * Uses do-while(false) as a breakable block: a null response, a missing resp or a result
         * other than "true" breaks out to the failure toast, and success returns early.
         */
        public void handleOrderInfo(int statusCode, Header[] headers, String rawJsonResponse, GetOrderInfoResult response) {
            // Closed first so the progress dialog goes away on every outcome.
            activity.cancelProgressDialog();

            do {
                if (response == null) {break;}

                final Resp resp = response.getResp();
                if (resp == null || !"true".equals(resp.getResult())) {break;}

                ViewOrderActivity.getLogger().error("where={},what={},detail={}", ViewOrderActivity.class, "view_order_ok", rawJsonResponse);

                final List<FoodOrder> foodOrders = response.getFooditems();
                // Looks up the list view on each reply; the cast needs R.id.view_order_foods to be
                // a ListView in the activity's layout.
                final ListView fooditemsListView = (ListView)activity.findViewById(R.id.view_order_foods);
                // A new adapter replaces any earlier one, so a repeated fetch redraws the whole
                // list.
                fooditemsListView.setAdapter(new ListFoodsSimpleAdapter(foodOrders, activity));

                // update status
                ViewOrderActivity.setStatus(activity, response.getStatus());
                // Runs after setStatus so the buttons and text follow the status just received.
                ViewOrderActivity.refreshButtons(activity);
                ViewOrderActivity.refreshStatusTextOf(activity);

                return;
            } while (false);

            ViewOrderActivity.getLogger().error("where={},what={},detail={}", ViewOrderActivity.class, "view_order_fail", rawJsonResponse);
            Toast.makeText(activity, "获取订单失败，请重试", Toast.LENGTH_SHORT).show();
        }

        /**
         * errorResponse is null here, because parseOrderInfo returns null when isFailure is true.
         */
        public void handleOrderInfoFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, GetOrderInfoResult errorResponse) {
            activity.cancelProgressDialog();
            ViewOrderActivity.getLogger().error("where={},what={},code={},detail={}", ViewOrderActivity.class, "view_order_fail", statusCode, rawJsonData);

            Toast.makeText(activity, "网络不给力", Toast.LENGTH_SHORT).show();
        }

        /**
         * Returns null without parsing failure bodies, and null after logging if Gson throws on
         * the body.
         */
        protected GetOrderInfoResult parseOrderInfo(String rawJsonData, boolean isFailure) {
            do {
                if (isFailure) {break;}

                try {
                    return new Gson().fromJson(rawJsonData, GetOrderInfoResult.class);
                } catch (final Exception e) {
                    ViewOrderActivity.getLogger().error("where={},what={},detail={}", ViewOrderActivity.class, "exception", e);
                    e.printStackTrace();
                }
            } while (false);

            return null;
        }
    }
