/*
 * Handles the reply to a verification-code request and manages the activity's code-requesting
 * flag. parseResponse turns a successful body into a SimpleResult, and onSuccess and onFailure
 * cast it and delegate. A reply whose Resp result is "true" moves focus to the code field and
 * starts a CodeCountDownTimer, which keeps the flag set until it finishes. A refused reply cancels
 * the progress dialog, shows a toast and clears the flag at once.
 */
package unnamed;

import android.os.CountDownTimer;
import android.widget.Toast;

import cn.obtebex.zsms.activity.RegisterActivity;
import cn.obtebex.zsms.model.Resp;
import cn.obtebex.zsms.model.SimpleResult;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import org.apache.http.Header;

public class SendCodeResponseHandler extends BaseJsonHttpResponseHandler {
	/**
	 * Also read by CodeCountDownTimer through its owner field, to reach the send-code button and
	 * the flag.
	 */
	final RegisterActivity activity;
	public SendCodeResponseHandler(RegisterActivity act) {
		super();
		activity = act;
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
		// A null parse result or a null Resp gives null here, which sends the reply to the failure
		// branch instead of throwing.
		Resp resp = result != null ? result.getResp() : null;
		if (resp != null && "true".equals(resp.getResult())) {
			activity.cancelProgressDialog();
			RegisterActivity.getCodeEdit(activity).requestFocus();
			// Counts down 60 seconds in one-second steps on the send-code button
			final CountDownTimer timer = new CodeCountDownTimer(this, 60000, 1000);
			timer.start();
		} else {
			activity.cancelProgressDialog();
			Toast.makeText(activity, "获取验证码失败，请稍后再试", Toast.LENGTH_SHORT).show();
			RegisterActivity.setCodeRequesting(activity, false);
		}
	}

	public void handleFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, SimpleResult result) {
		activity.cancelProgressDialog();
		Toast.makeText(activity, "获取验证码失败，请稍后再试", Toast.LENGTH_SHORT).show();
		// Clears the code-requesting flag, as a refused reply does. On success the countdown timer
		// clears it when it finishes.
		RegisterActivity.setCodeRequesting(activity, false);
	}

	/**
	 * Unlike the register and search handlers, this method catches no exception, so a Gson parse
	 * error leaves it. Error responses get null without their body being parsed.
	 */
	protected SimpleResult parseResult(String rawJsonData, boolean isFailure) {
		if (!isFailure) {
			Gson gson = new Gson();
			return gson.fromJson(rawJsonData, SimpleResult.class);
		}
		return null;
	}
}
