/*
 * Handles the JSON reply to a registration request. The async HTTP library calls parseResponse to
 * build a SimpleResult, then passes it to onSuccess or onFailure. Those two cast the result and
 * delegate to handleSuccess or handleFailure, and both of those first cancel the activity's
 * progress dialog. A reply counts as success only if it parsed and its Resp result is "true".
 */
package unnamed;

import android.widget.Toast;

import cn.obtebex.zsms.LightweightStore;
import cn.obtebex.zsms.activity.RegisterActivity;
import cn.obtebex.zsms.model.Resp;
import cn.obtebex.zsms.model.SimpleResult;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import org.apache.http.Header;

public class RegisterResponseHandler extends BaseJsonHttpResponseHandler {
	final RegisterActivity activity;
	/**
	 * Phone number submitted with the request; it is stored only when registration succeeds.
	 */
	final String phone;
	public RegisterResponseHandler(RegisterActivity act, String phone) {
		super();
		activity = act;
		this.phone = phone;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Object response) {
		SimpleResult result = (SimpleResult) response;
		handleFailure(statusCode, headers, throwable, rawJsonData, result);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
		SimpleResult result = (SimpleResult) response;
		handleSuccess(statusCode, headers, rawJsonResponse, result);
	}

	@Override
	protected Object parseResponse(String rawJsonData, boolean isFailure) {
		return parseResult(rawJsonData, isFailure);
	}

	public void handleSuccess(int statusCode, Header[] headers, String rawJsonResponse, SimpleResult result) {
		activity.cancelProgressDialog();
		if (result != null) {
			Resp resp = result.getResp();
			// "true".equals(...) makes a null result field count as failure instead of throwing.
			if (resp != null && "true".equals(resp.getResult())) {
				Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
				// On success the phone is saved under the "ms" key before the activity finishes.
				// Any other reply falls through to the error log and the failure toast.
				LightweightStore.saveString("ms", phone);
				activity.finish();
				return;
			}
		}
		RegisterActivity.getLogger().error("where={},what={},detail={}", RegisterActivity.class, "register_fail", rawJsonResponse);
		Toast.makeText(activity, "登录失败，请稍后再试", Toast.LENGTH_SHORT).show();
	}

	public void handleFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, SimpleResult result) {
		activity.cancelProgressDialog();
		RegisterActivity.getLogger().error("where={},what={},code={},detail={}", RegisterActivity.class, "register_fail", statusCode, rawJsonData);
		Toast.makeText(activity, "登录失败，请稍后再试", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Returns null for error responses without reading the body. It also returns null when Gson
	 * throws; the exception is logged, and handleSuccess then receives the null and reports a
	 * failed registration.
	 */
	protected SimpleResult parseResult(String rawJsonData, boolean isFailure) {
		if (!isFailure) {
			try {
				Gson gson = new Gson();
				return gson.fromJson(rawJsonData, SimpleResult.class);
			} catch (Exception e) {
				RegisterActivity.getLogger().error("where={},what={},detail={}", RegisterActivity.class, "exception", e);
				e.printStackTrace();
			}
		}
		return null;
	}
}
