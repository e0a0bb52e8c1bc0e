/*
 * Handles the JSON reply to a shop search. The async HTTP library gets a SearchResult from
 * parseResponse and hands it to onSuccess or onFailure, which cast it and delegate to
 * handleSuccess or handleFailure. Both of those cancel the progress dialog first. A usable reply
 * is one whose Resp result is "true" and whose shop list is non-null; it replaces the results
 * list's adapter. An unusable reply and a failed request are both logged, but each shows a
 * different toast.
 */
package unnamed;

import android.widget.Toast;

import cn.obtebex.zsms.activity.SearchShopActivity;
import cn.obtebex.zsms.adapter.ListShopsAdapter;
import cn.obtebex.zsms.model.Resp;
import cn.obtebex.zsms.model.SearchResult;
import cn.obtebex.zsms.model.Shop;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;

public class SearchShopResponseHandler extends BaseJsonHttpResponseHandler {
	final SearchShopActivity activity;
	public SearchShopResponseHandler(SearchShopActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Object response) {
		SearchResult result = (SearchResult) response;
		handleFailure(statusCode, headers, throwable, rawJsonData, result);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
		SearchResult result = (SearchResult) response;
		handleSuccess(statusCode, headers, rawJsonResponse, result);
	}

	@Override
	protected Object parseResponse(String rawJsonData, boolean isFailure) {
		return parseResult(rawJsonData, isFailure);
	}

	public void handleSuccess(int statusCode, Header[] headers, String rawJsonResponse, SearchResult result) {
		activity.cancelProgressDialog();
		if (result != null) {
			Resp resp = result.getResp();
			// Every check must pass: a parsed result, a non-null Resp and a result of exactly
			// "true". Otherwise control falls through to the error log.
			if (resp != null && "true".equals(resp.getResult())) {
				final List<Shop> shops = result.getShops();
				if (shops != null) {
					// A new adapter replaces any earlier results. An empty list passes the null
					// check, so it shows an empty list instead of the failure toast.
					SearchShopActivity.getResultList(activity).setAdapter(new ListShopsAdapter(shops, activity));
					return;
				}
			}
		}
		SearchShopActivity.getLogger().error("where={},what={},detail={}", SearchShopActivity.class, "search_shop_fail", rawJsonResponse);
		Toast.makeText(activity, "搜索失败，请稍后重试", Toast.LENGTH_SHORT).show();
	}

	public void handleFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, SearchResult result) {
		activity.cancelProgressDialog();
		SearchShopActivity.getLogger().error("where={},what={},code={},detail={}", SearchShopActivity.class, "search_shop_fail", statusCode, rawJsonData);
		Toast.makeText(activity, "搜索失败，请重试", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Returns null for error responses, and also when Gson throws; the exception is logged first.
	 * A null passed to handleSuccess leads to the failure log and toast.
	 */
	protected SearchResult parseResult(String rawJsonData, boolean isFailure) {
		if (!isFailure) {
			try {
				Gson gson = new Gson();
				return gson.fromJson(rawJsonData, SearchResult.class);
			} catch (Exception e) {
				SearchShopActivity.getLogger().error("where={},what={},detail={}", SearchShopActivity.class, "exception", e);
				e.printStackTrace();
			}
		}
		return null;
	}
}
