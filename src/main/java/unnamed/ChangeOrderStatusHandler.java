/*
 * Handles the reply to a request that confirms an order from ViewOrderActivity. parseResponse
 * turns the body into a ChangeOrderStatusResult with Gson, and onSuccess or onFailure cast it and
 * forward it to the handle methods. A successful reply moves the order to status 500, and a reply
 * with error code "401" takes the status the server returned. Anything else shows a retry toast.
 * In both status-changing cases the order id is stored under payflag and the activity's buttons
 * and status text are refreshed.
 */
package unnamed;

import android.widget.Toast;

import cn.obtebex.zsms.LightweightStore;
import cn.obtebex.zsms.activity.ViewOrderActivity;
import cn.obtebex.zsms.model.ChangeOrderStatusResult;
import cn.obtebex.zsms.model.Resp;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import org.apache.http.Header;

    public class ChangeOrderStatusHandler extends BaseJsonHttpResponseHandler {
        final ViewOrderActivity activity;

        public ChangeOrderStatusHandler(final ViewOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Object response) {
            handleStatusFailure(statusCode, headers, throwable, rawJsonData, (ChangeOrderStatusResult) response);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
            handleStatusResult(statusCode, headers, rawJsonResponse, (ChangeOrderStatusResult) response);
        }

        @Override
        protected Object parseResponse(String rawJsonData, boolean isFailure) {
            return parseStatusResult(rawJsonData, isFailure);
        }

        /**
         * Checks three outcomes in order, using two do-while(false) blocks as breakable scopes:
         * result "true" first, then err "401", then the generic failure. Example: a resp with
         * result "false" and err "401" skips the first block and takes its status from the
         * response.
         */
        public void handleStatusResult(int statusCode, Header[] headers, String rawJsonResponse, ChangeOrderStatusResult response) {
            // Dismissed up front so the progress dialog closes on every outcome.
            activity.cancelProgressDialog();

            do {
                if (response == null) {break;}

                final Resp resp = response.getResp();
                if (resp == null || !"true".equals(resp.getResult())) {break;}

                ViewOrderActivity.getLogger().error("where={},what={},detail={}", ViewOrderActivity.class, "change_order_status_ok", rawJsonResponse);

                // store the order id under payflag
                LightweightStore.saveString("payflag", ViewOrderActivity.getOrderId(activity));

                // A fixed status after a successful confirm, set before the refresh calls so they
                // see it.
                ViewOrderActivity.setStatus(activity, "500");
                Toast.makeText(activity, "订单已成功确认", Toast.LENGTH_SHORT).show();
                ViewOrderActivity.refreshButtons(activity);
                ViewOrderActivity.refreshStatusTextOf(activity);

                return;
            } while (false);

            // Re-reads resp because the first block's local variable is out of scope here.
            do {
                if (response == null) {break;}

                Resp resp = response.getResp();
                // The toast below tells the user the order's status has changed and it cannot be
                // confirmed, so the local status is replaced with the server's.
                if (resp == null || !"401".equals(resp.getErr())) {break;}

                ViewOrderActivity.getLogger().error("where={},what={},detail={}", ViewOrderActivity.class, "change_order_status_fail", rawJsonResponse);

                // store the order id under payflag
                LightweightStore.saveString("payflag", ViewOrderActivity.getOrderId(activity));

                // The status here comes from the response body rather than a fixed value, and it
                // is passed on as is.
                ViewOrderActivity.setStatus(activity, response.getStatus());
                Toast.makeText(activity, "订单状态已修改，无法确认订单", Toast.LENGTH_SHORT).show();
                ViewOrderActivity.refreshButtons(activity);
                ViewOrderActivity.refreshStatusTextOf(activity);

                return;
            } while (false);

            // Reached when the body failed to parse, resp is missing, or the reply is neither a
            // success nor a "401".
            ViewOrderActivity.getLogger().error("where={},what={},detail={}", ViewOrderActivity.class,"change_order_status_fail", rawJsonResponse);
            Toast.makeText(activity, "确认订单失败，请重试", Toast.LENGTH_SHORT).show();
        }

        /**
         * errorResponse is null here, since parseStatusResult returns null when isFailure is true;
         * only the status code and raw body are logged.
         */
        public void handleStatusFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, ChangeOrderStatusResult errorResponse) {
            activity.cancelProgressDialog();
            ViewOrderActivity.getLogger().error("where={},what={},code={},detail={}", ViewOrderActivity.class, "change_order_status_fail", statusCode, rawJsonData);

            Toast.makeText(activity, "网络不给力", Toast.LENGTH_SHORT).show();
        }

        /**
         * Returns null without parsing failure bodies, and null after logging when Gson throws; a
         * null result makes handleStatusResult fall through to its generic failure.
         */
        protected ChangeOrderStatusResult parseStatusResult(String rawJsonData, boolean isFailure) {
            do {
                if (isFailure) {break;}

                try {
                    return new Gson().fromJson(rawJsonData, ChangeOrderStatusResult.class);
                } catch (final Exception e) {
                    ViewOrderActivity.getLogger().error("where={},what={},detail={}", ViewOrderActivity.class, "exception", e);
                    e.printStackTrace();
                }
            } while (false);

            return null;
        }
    }
