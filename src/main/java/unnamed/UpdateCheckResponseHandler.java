/*
 * Handles the startup update check for StartActivity over the async HTTP client. parseResponse
 * turns a successful body into UpdateInfo with Gson, giving null for failed requests or bad JSON.
 * onSuccess or onFailure casts the result and forwards it to the typed methods. A reply whose
 * result is "true" and that carries a city list replaces the stored "cities" and, if present,
 * "updateurl", then moves on. Every other outcome falls back to the stored city list, continuing
 * if it exists and finishing the activity if not.
 */
package unnamed;

import android.widget.Toast;

import cn.obtebex.zsms.LightweightStore;
import cn.obtebex.zsms.activity.StartActivity;
import cn.obtebex.zsms.activity.ViewOrderActivity;
import cn.obtebex.zsms.model.City;
import cn.obtebex.zsms.model.Resp;
import cn.obtebex.zsms.model.Revinfo;
import cn.obtebex.zsms.model.UpdateInfo;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;

public class UpdateCheckResponseHandler extends BaseJsonHttpResponseHandler{
	
	final StartActivity activity;

	public UpdateCheckResponseHandler(StartActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, String rawJsonData, Object response) {
		// parseUpdateInfo returns null for failure responses, so response is always null here.
		onUpdateInfoFailure(statusCode, headers, throwable, rawJsonData, (UpdateInfo)response);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String rawJsonData,
			Object response) {
		onUpdateInfoSuccess(statusCode, headers, rawJsonData, (UpdateInfo)response);
	}

	@Override
	protected Object parseResponse(String rawJsonData, boolean isFailure)
			throws Throwable {
		return parseUpdateInfo(rawJsonData, isFailure);
	}

	public void onUpdateInfoSuccess(int statusCode, Header[] headers,
			String rawJsonData, UpdateInfo response) {
		
		// An unreadable body parses to a null response, which counts as a failed check.
		Resp resp = response != null ? response.getResp() : null;
		// The city list and revision info come from the same parsed reply as the result flag.
		UpdateInfo updateInfo = response;
		
		if (resp == null || !"true".equals(resp.getResult()) || updateInfo.getCitylist() == null) {
			StartActivity.getLogger().error("where={},what={},detail={}", StartActivity.class, "check_update_fail", rawJsonData);
			
			// A previous city list is still stored, so startup continues with it and the toast
			// says the check will be retried next launch.
			if (LightweightStore.loadJsonObject("cities", new CityListSuccessTypeToken(this).getType()) != null) {
				Toast.makeText(activity.getApplicationContext(), "检查更新失败，将在下次启动时重试", Toast.LENGTH_SHORT).show();
				StartActivity.goNext(activity);
			} else {
				// No stored city list: the toast asks the user to retry later and the activity
				// closes.
				Toast.makeText(activity.getApplicationContext(), "获取城市信息失败，请稍候重试", Toast.LENGTH_SHORT).show();
				activity.finish();
			}
			return;
		}
		
		Revinfo revinfo = updateInfo.getRevinfo();
		List<City> cities = updateInfo.getCitylist();
		
		LightweightStore.saveJsonObject("cities", cities);
		// Without revision info or a download URL, any earlier "updateurl" value is left as is.
		if (revinfo != null && revinfo.getDurl() != null) {
			String u = revinfo.getDurl();
			if (!u.startsWith("http://") && !u.startsWith("https://")) {
				u = "http://" + u;
			}
			LightweightStore.saveString("updateurl", u);
		}
		StartActivity.goNext(activity);
	}

	public void onUpdateInfoFailure(int statusCode, Header[] headers,
			Throwable throwable, String rawJsonData, UpdateInfo response) {
		StartActivity.getLogger().error("where={},what={},code={},detail={}", StartActivity.class, "check_update_fail", statusCode, rawJsonData);
		
		if (LightweightStore.loadJsonObject("cities", new CityListFailureTypeToken(this).getType()) != null) {
			Toast.makeText(activity.getApplicationContext(), "检查更新失败，将在下次启动时重试", Toast.LENGTH_SHORT).show();
			StartActivity.goNext(activity);
		} else {
			Toast.makeText(activity.getApplicationContext(), "获取城市信息失败，请稍候重试", Toast.LENGTH_SHORT).show();
			activity.finish();
		}
	}

	protected UpdateInfo parseUpdateInfo(String rawJsonData, boolean isFailure) {
		// Failure bodies are never parsed, and a Gson exception is logged and turned into null,
		// which onUpdateInfoSuccess treats as a failed check.
		if (!isFailure) {
			try {
				return new Gson().fromJson(rawJsonData, UpdateInfo.class);
			} catch (Exception e) {
				StartActivity.getLogger().error("where={},what={},detail={}", ViewOrderActivity.class, "exception", e);
				e.printStackTrace();
			}
		}
		return null;
	}
	
}
