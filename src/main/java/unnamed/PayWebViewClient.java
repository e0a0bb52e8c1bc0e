/*
 * Web view client that logs each URL the page tries to open and returns false. With false, the web
 * view goes on to load that URL itself.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.obtebex.zsms.activity.PayActivity;

public class PayWebViewClient extends WebViewClient {
	final PayActivity activity;
	public PayWebViewClient(PayActivity act) {
		super();
		activity = act;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		PayActivity.getLogger().error("shouldOverrideUrlLoading:url={}", url);
		return false;
	}
}
