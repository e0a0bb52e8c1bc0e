/*
 * Loads one ad's title and content into ViewAdActivity through the async HTTP client.
 * parseResponse turns a successful body into ViewAdResult with Gson, giving null on failure or bad
 * JSON, and the overridden callbacks cast and forward it. A reply is shown only if its result is
 * "true" and its detail has both a title and content. Anything else, including a failed request,
 * shows the same toast and logs the raw body.
 */
package unnamed;

import android.widget.Toast;

import cn.obtebex.zsms.activity.ViewAdActivity;
import cn.obtebex.zsms.model.ViewAdResult;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import org.apache.http.Header;

public class ViewAdResponseHandler extends BaseJsonHttpResponseHandler{
	
	final ViewAdActivity activity;

	public ViewAdResponseHandler(ViewAdActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, String rawJsonData, Object response) {
		// Response is null here because failure bodies are not parsed.
		onViewAdFailure(statusCode, headers, throwable, rawJsonData, (ViewAdResult)response);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String rawJsonData,
			Object response) {
		onViewAdSuccess(statusCode, headers, rawJsonData, (ViewAdResult)response);
	}

	@Override
	protected Object parseResponse(String rawJsonData, boolean isFailure)
			throws Throwable {
		return parseViewAdResult(rawJsonData, isFailure);
	}

	public void onViewAdSuccess(int statusCode, Header[] headers,
			String rawJsonData, ViewAdResult response) {
		activity.cancelProgressDialog();
		
		if (response == null
			|| response.getResp() == null
			|| !"true".equals(response.getResp().getResult())
			|| response.getDetail() == null
			|| response.getDetail().getTitle() == null
			|| response.getDetail().getContent() == null) {
			// Any missing piece rejects the whole reply, so the views are never filled with only a
			// title or only content.
			Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
			ViewAdActivity.getLogger().error("where={},what={},detail={}", ViewAdActivity.class, "view_ad_fail", rawJsonData);
			return;
		}
		ViewAdActivity.getTitleView(activity).setText(response.getDetail().getTitle());
		ViewAdActivity.getContentView(activity).setText(response.getDetail().getContent());
		activity.cancelProgressDialog();
	}

	public void onViewAdFailure(int statusCode, Header[] headers,
			Throwable throwable, String rawJsonData, ViewAdResult response) {
		activity.cancelProgressDialog();
		
		Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
		ViewAdActivity.getLogger().error("where={},what={},code={},detail={}", ViewAdActivity.class, "view_ad_fail", statusCode, rawJsonData);
	}

	protected ViewAdResult parseViewAdResult(String rawJsonData, boolean isFailure) {
		// Gson exceptions are logged and become null, which onViewAdSuccess then rejects.
		if (!isFailure) {
			try {
				return new Gson().fromJson(rawJsonData, ViewAdResult.class);
			} catch (Exception e) {
				ViewAdActivity.getLogger().error("where={},what={},detail={}", ViewAdActivity.class, "exception", e);
				e.printStackTrace();
			}
		}
		return null;
	}
	
}
