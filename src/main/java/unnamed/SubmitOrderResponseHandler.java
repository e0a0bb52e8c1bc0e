/*
 * Handles the server reply to an order submit. The HTTP library first calls parseResponse, which
 * turns a successful body into a SubmitOrderResult. It then passes that object to onSuccess or
 * onFailure, which cast it and delegate to the handle methods. Both paths close the progress
 * dialog first. Only a reply whose result is the text "true" reports success and returns home;
 * every other outcome is logged and shown as a failure toast.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.obtebex.zsms.R;
import cn.obtebex.zsms.activity.ConfirmOrderActivity;
import cn.obtebex.zsms.activity.HomeActivity;
import cn.obtebex.zsms.model.Resp;
import cn.obtebex.zsms.model.SubmitOrderResult;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import org.apache.http.Header;

public class SubmitOrderResponseHandler extends BaseJsonHttpResponseHandler {

    final ConfirmOrderActivity activity;

    public SubmitOrderResponseHandler(ConfirmOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
            String rawJsonData, Object response) {
        // parseSubmitResult returns null whenever isFailure is true, so errorResponse is null here
        // and the cast cannot fail.
        handleSubmitFailure(statusCode, headers, throwable, rawJsonData, (SubmitOrderResult) response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
            Object response) {
        handleSubmitSuccess(statusCode, headers, rawJsonResponse, (SubmitOrderResult) response);
    }

    @Override
    protected Object parseResponse(String rawJsonData, boolean isFailure) {
        return parseSubmitResult(rawJsonData, isFailure);
    }

    public void handleSubmitSuccess(int statusCode, Header[] headers, String rawResponse, SubmitOrderResult response) {
        activity.cancelProgressDialog();
        if (response != null) {
            Resp resp = response.getResp();
            if (resp != null) {
                // The result is compared as text, so only "true" passes. Any other value, a null
                // result, a null resp or a null response all fall through to the logged failure
                // below.
                if ("true".equals(resp.getResult())) {
                    Toast.makeText(activity, R.string.submit_order_success,
                            Toast.LENGTH_SHORT).show();
                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing home screen forward and removes
                    // the screens above it, including this confirmation screen.
                    activity.startActivity(new Intent(activity, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    return;
                }
            }
        }
        ConfirmOrderActivity.getLog().error("where={},what={},detail={}",
                ConfirmOrderActivity.class, "submit_order_fail", rawResponse);
        Toast.makeText(activity, R.string.submit_order_fail, Toast.LENGTH_SHORT).show();
    }

    public void handleSubmitFailure(int statusCode, Header[] headers, Throwable throwable,
            String rawData, SubmitOrderResult errorResponse) {
        activity.cancelProgressDialog();
        ConfirmOrderActivity.getLog().error("where={},what={},code={},detail={}",
                ConfirmOrderActivity.class, "submit_order_fail", statusCode, rawData);
        Toast.makeText(activity, R.string.submit_order_fail, Toast.LENGTH_SHORT).show();
    }

    protected SubmitOrderResult parseSubmitResult(String rawJsonData, boolean isFailure) {
        if (!isFailure) {
            try {
                // A malformed body is logged and yields null, which handleSubmitSuccess then
                // reports as a failed order.
                return (new Gson()).fromJson(rawJsonData, SubmitOrderResult.class);
            } catch (Exception e) {
                ConfirmOrderActivity.getLog().error("where={},what={},detail={}",
                        ConfirmOrderActivity.class, "exception", e);
                e.printStackTrace();
            }
        }
        return null;
    }

}
