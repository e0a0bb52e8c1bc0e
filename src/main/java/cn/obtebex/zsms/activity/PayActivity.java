/*
 * Shows the payment page for an order received from the previous screen inside a WebView. onCreate
 * reads the "order" extra and sets up the WebView with JavaScript and the pay clients, then
 * loadPayUrl builds the URL from the order through RongchuangHelper and loads it. The amount is
 * formatted with Locale.US, so the decimal separator is a dot on every device; for example, 12.5
 * becomes "12.50".
 */
package cn.obtebex.zsms.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import cn.obtebex.zsms.R;
import cn.obtebex.zsms.RongchuangHelper;
import cn.obtebex.zsms.model.Order;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.PayCloseListener;
import unnamed.PayWebChromeClient;
import unnamed.PayWebViewClient;

public class PayActivity extends BaseActivity {
	
	private static final Logger logger = LoggerFactory.getLogger("zsms");
	
	public static Logger getLogger() {
		return logger;
	}

	/** 订单Model，由上一级Activity传递 **/
	private Order order;
	
	/** 支付用WebView **/
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_activity);
		
		// The extra must be present, because loadPayUrl reads the order without a null check.
		order = (Order) getIntent().getSerializableExtra("order");
		
		(findViewById(R.id.close_btn)).setOnClickListener(new PayCloseListener(this));
		
		TextView titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(R.string.pay_activity_title);
		
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new PayWebChromeClient(this));
		webView.setWebViewClient(new PayWebViewClient(this));
		
		// 加载支付用链接地址
		loadPayUrl();
	}
	
	/**
	 * 加载支付链接地址
	 */
	private void loadPayUrl() {
		// 创建支付地址
		String url = RongchuangHelper.createPayUrl(
				String.format(Locale.US, "%.2f", order.getAmount()),
				order.getOrderid(),
				order.getName(),
				order.getName(),
				order.getShopid());
		
		// Both outcomes are logged at error level; a null url loads nothing. The amount is the
		// order's, in two decimals, and the order name fills two arguments.
		if (url != null) {
			logger.error("test_url:url={}", url);
		} else {
			logger.error("pay_url_is_null:orderid={}", order.getOrderid());
			return;
		}

		// The dialog is shown only when a URL exists, just before the page starts loading.
		showProgressDialog("请稍候...");
		// 将支付地址加载进WebView 
		webView.loadUrl(url);
	}
	
}
