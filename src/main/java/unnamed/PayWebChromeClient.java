/*
 * Chrome client for the payment web view. It dismisses the activity's progress indicator once
 * loading reports 100, and logs every progress value at debug level. Values below 100 leave the
 * indicator showing.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.obtebex.zsms.activity.PayActivity;

public class PayWebChromeClient extends WebChromeClient {
	final PayActivity activity;
	public PayWebChromeClient(PayActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			activity.progress.dismiss();
		}
		PayActivity.getLogger().debug("test_progress:progress={}", newProgress);
	}
}
