/*
 * Loads the current user for SettingsActivity through the async HTTP client. parseResponse turns a
 * successful body into UserInfo with Gson, giving null on failure or bad JSON, and the overridden
 * callbacks cast and forward it. Both typed callbacks dismiss the progress dialog first. A reply
 * whose result is "true" shows the user and saves it as JSON under "user", while failures log and
 * show a toast.
 */
package unnamed;

import android.widget.Toast;

import cn.obtebex.zsms.LightweightStore;
import cn.obtebex.zsms.activity.SettingsActivity;
import cn.obtebex.zsms.model.User;
import cn.obtebex.zsms.model.UserInfo;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import org.apache.http.Header;

public class UserInfoResponseHandler extends BaseJsonHttpResponseHandler{
	
	final SettingsActivity activity;

	public UserInfoResponseHandler(SettingsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, String rawJsonData, Object response) {
		// Response is null here because failure bodies are not parsed.
		onUserInfoFailure(statusCode, headers, throwable, rawJsonData, (UserInfo)response);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String rawJsonData,
			Object response) {
		onUserInfoSuccess(statusCode, headers, rawJsonData, (UserInfo)response);
	}

	@Override
	protected Object parseResponse(String rawJsonData, boolean isFailure)
			throws Throwable {
		return parseUserInfo(rawJsonData, isFailure);
	}

	public void onUserInfoSuccess(int statusCode, Header[] headers,
			String rawJsonData, UserInfo response) {
		activity.cancelProgressDialog();
		
		if (response == null
			|| response.getResp() == null
			|| !"true".equals(response.getResp().getResult())) {
			SettingsActivity.getLogger(activity).error("where={},what={},detail={}", SettingsActivity.class, "view_user_fail", rawJsonData);
			// A null reply, a missing resp or any result other than "true" is logged with the raw
			// body and reported as a failed fetch.
			Toast.makeText(activity, "获取失败，请重试", Toast.LENGTH_SHORT).show();
			return;
		}
		User user = response.getUser();
		// A successful reply without a user changes nothing and shows no message.
		if (user != null) {
			SettingsActivity.showUser(activity, user);
			LightweightStore.saveString("user", new Gson().toJson(user));
		}
	}

	public void onUserInfoFailure(int statusCode, Header[] headers,
			Throwable throwable, String rawJsonData, UserInfo response) {
		activity.cancelProgressDialog();
		
		SettingsActivity.getLogger(activity).error("where={},what={},code={},detail={}", SettingsActivity.class, "view_user_fail", statusCode, rawJsonData);
		Toast.makeText(activity, "网络不给力", Toast.LENGTH_SHORT).show();
	}

	protected UserInfo parseUserInfo(String rawJsonData, boolean isFailure) {
		if (!isFailure) {
			try {
				return new Gson().fromJson(rawJsonData, UserInfo.class);
			} catch (Exception e) {
				SettingsActivity.getLogger(activity).error("where={},what={},detail={}", SettingsActivity.class, "exception", e);
				e.printStackTrace();
			}
		}
		return null;
	}
	
}
