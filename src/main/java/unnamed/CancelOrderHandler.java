/*
 * Handles the HTTP reply to an order-cancel request made from ViewOrderActivity. The JSON handler
 * calls parseResponse first, which turns the body into a SimpleResult with Gson or gives null. It
 * then passes that object to onSuccess or onFailure, which cast it and forward it to the two
 * handle methods. Each path first closes the activity's progress dialog. It then either marks the
 * order as status 101, stores the order id and refreshes the activity's buttons and status text,
 * or logs the reply and shows a retry or network toast.
 */
package unnamed;

import android.widget.Toast;

import cn.obtebex.zsms.LightweightStore;
import cn.obtebex.zsms.activity.ViewOrderActivity;
import cn.obtebex.zsms.model.Resp;
import cn.obtebex.zsms.model.SimpleResult;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import org.apache.http.Header;

    public class CancelOrderHandler extends BaseJsonHttpResponseHandler {
        final ViewOrderActivity activity;

        public CancelOrderHandler(ViewOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Object response) {
            handleCancelFailure(statusCode, headers, throwable, rawJsonData, (SimpleResult) response);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
            handleCancelResult(statusCode, headers, rawJsonResponse, (SimpleResult) response);
        }

        @Override
        protected Object parseResponse(String rawJsonData, boolean isFailure) {
            return parseCancelResult(rawJsonData, isFailure);
        }

        /**
         * Treats the reply as a success only when the body parsed and resp.result is the string
         * "true". The do-while(false) is a breakable block: a null response, a missing resp or a
         * result such as "false" breaks out to the failure log and toast below.
         */
        public void handleCancelResult(int statusCode, Header[] headers, String rawJsonResponse, SimpleResult response) {
            // Closed before the result is inspected, so the progress dialog goes away on every
            // outcome.
            activity.cancelProgressDialog();

            do {
                if (response == null) {break;}

                final Resp resp = response.getResp();
                if (resp == null || !"true".equals(resp.getResult())) {break;}

                ViewOrderActivity.getLogger().error("where={},what={},detail={}", ViewOrderActivity.class, "change_order_status_ok", rawJsonResponse);
                // Set before the refresh calls below so they run against the new status.
                ViewOrderActivity.setStatus(activity, "101");

                // store the order id under payflag
                LightweightStore.saveString("payflag", ViewOrderActivity.getOrderId(activity));

                ViewOrderActivity.refreshButtons(activity);
                ViewOrderActivity.refreshStatusTextOf(activity);

                Toast.makeText(activity, "订单成功撤销", Toast.LENGTH_SHORT).show();

                // Returning here skips the failure logging and toast that follow the loop.
                return;
            } while (false);

            ViewOrderActivity.getLogger().error("where={},what={},detail={}", ViewOrderActivity.class,"change_order_status_fail", rawJsonResponse);
            Toast.makeText(activity, "撤销订单失败，请重试", Toast.LENGTH_SHORT).show();
        }

        /**
         * errorResponse is null here, because parseCancelResult returns null whenever isFailure is
         * true; only the status code and raw body are logged.
         */
        public void handleCancelFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, SimpleResult errorResponse) {
            activity.cancelProgressDialog();
            ViewOrderActivity.getLogger().error("where={},what={},code={},detail={}", ViewOrderActivity.class, "change_order_status_fail", statusCode, rawJsonData);

            Toast.makeText(activity, "网络不给力", Toast.LENGTH_SHORT).show();
        }

        /**
         * Returns null for failure bodies without parsing them, and null after logging when Gson
         * throws; a null result sends handleCancelResult down its failure branch.
         */
        protected SimpleResult parseCancelResult(String rawJsonData, boolean isFailure) {
            do {
                if (isFailure) break;
                try {
                    return new Gson().fromJson(rawJsonData, SimpleResult.class);
                } catch (final Exception e) {
                    ViewOrderActivity.getLogger().error("where={},what={},detail={}", ViewOrderActivity.class, "exception", e);
                    e.printStackTrace();
                }
            } while (false);

            return null;
        }
    }
