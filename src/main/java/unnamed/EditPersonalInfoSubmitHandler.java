/*
 * Handles the server reply to a personal-info submit. The HTTP library first calls parseResponse,
 * which turns a successful body into a SimpleResult. It then passes that object to onSuccess or
 * onFailure, which cast it and delegate to the handle methods. Both paths close the progress
 * dialog first. Only a reply whose result is the text "true" saves the user locally and reports
 * success; every other outcome is logged and shown as a failure toast.
 */
package unnamed;

import android.widget.Toast;

import cn.obtebex.zsms.LightweightStore;
import cn.obtebex.zsms.R;
import cn.obtebex.zsms.activity.EditPersonalInfoActivity;
import cn.obtebex.zsms.model.Resp;
import cn.obtebex.zsms.model.SimpleResult;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import org.apache.http.Header;

public class EditPersonalInfoSubmitHandler extends BaseJsonHttpResponseHandler {

    final EditPersonalInfoActivity activity;

    public EditPersonalInfoSubmitHandler(EditPersonalInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
            String rawJsonData, Object response) {
        // parseSimpleResult returns null whenever isFailure is true, so errorResponse is null here
        // and the cast cannot fail.
        handleSubmitFailure(statusCode, headers, throwable, rawJsonData, (SimpleResult) response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
            Object response) {
        handleSubmitSuccess(statusCode, headers, rawJsonResponse, (SimpleResult) response);
    }

    @Override
    protected Object parseResponse(String rawJsonData, boolean isFailure) {
        return parseSimpleResult(rawJsonData, isFailure);
    }

    public void handleSubmitSuccess(int statusCode, Header[] headers, String rawResponse, SimpleResult response) {
        activity.cancelProgressDialog();
        if (response != null) {
            Resp resp = response.getResp();
            if (resp != null) {
                // The result is compared as text, so only "true" passes. Any other value, a null
                // result, a null resp or a null response all fall through to the failure path
                // below.
                if ("true".equals(resp.getResult())) {
                    // The activity's current user is stored under "user" only after the server
                    // accepts it, so a rejected submit never writes it.
                    LightweightStore.saveJsonObject("user", EditPersonalInfoActivity.getUser(activity));
                    Toast.makeText(activity, R.string.submit_personal_info_success,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        EditPersonalInfoActivity.getLog().error("where={},what={},detail={}",
                EditPersonalInfoActivity.class, "submit_fail", rawResponse);
        Toast.makeText(activity, R.string.submit_personal_info_fail, Toast.LENGTH_SHORT).show();
    }

    public void handleSubmitFailure(int statusCode, Header[] headers, Throwable throwable,
            String rawData, SimpleResult errorResponse) {
        activity.cancelProgressDialog();
        EditPersonalInfoActivity.getLog().error("where={},what={},code={},detail={}",
                EditPersonalInfoActivity.class, "submit_fail", statusCode, rawData);
        Toast.makeText(activity, R.string.submit_personal_info_fail, Toast.LENGTH_SHORT).show();
    }

    protected SimpleResult parseSimpleResult(String rawJsonData, boolean isFailure) {
        if (!isFailure) {
            try {
                // A malformed body is logged and yields null, which handleSubmitSuccess then
                // reports as a failed submit.
                return (new Gson()).fromJson(rawJsonData, SimpleResult.class);
            } catch (Exception e) {
                EditPersonalInfoActivity.getLog().error("where={},what={},detail={}",
                        EditPersonalInfoActivity.class, "exception", e);
                e.printStackTrace();
            }
        }
        return null;
    }

}
