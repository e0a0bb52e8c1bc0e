/*
 * Sends every backend request through one shared asynchronous client to the configured gateway
 * URL, and results come back only through the caller's response handler. GET puts the parameters
 * in the query string. POST builds that same query string onto the URL itself and sends the JSON
 * as the body.
 */
package cn.obtebex.zsms;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.util.Map;

import org.apache.http.entity.StringEntity;

/**
 * The one HTTP client that talks to the backend. Every call goes to the base URL
 * (string gateway_url) with its parameters in the query string.
 */
public class BackendHttpClient {

	/**
	 * Shared by every call for the life of the process.
	 */
	private static final AsyncHttpClient client = new AsyncHttpClient();

	private static String getBaseUrl() {
		return ZsmsApplication.getAppContext().getString(R.string.gateway_url);
	}

	/**
	 * GET with the parameters as the query string.
	 */
	public static void get(Map<String, String> params,
			ResponseHandlerInterface handler) {
		client.get(getBaseUrl(), new RequestParams(params), handler);
	}

	/**
	 * POST with the parameters as the query string and the JSON text as the UTF-8 body.
	 */
	public static void post(Map<String, String> params, String json,
			ResponseHandlerInterface handler) {
		String url = AsyncHttpClient.getUrlWithQueryString(true, getBaseUrl(),
				new RequestParams(params));
		client.post(ZsmsApplication.getAppContext(), url,
				new StringEntity(json, "UTF-8"), "application/json", handler);
	}
}
