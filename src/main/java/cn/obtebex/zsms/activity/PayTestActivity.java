/*
 * Test screen whose three buttons start a payment, a refund or a query. A payment builds a URL
 * from fixed test values through HttpInstance and opens it with an ACTION_VIEW intent. A refund or
 * query starts a new thread that is given this activity. The result text and handler are exposed
 * through static accessors for code in other packages.
 */
package cn.obtebex.zsms.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.obtebex.zsms.R;

import unnamed.PayTestPayClickListener;
import unnamed.PayTestRefundClickListener;
import unnamed.PayTestQueryClickListener;
import unnamed.PayTestHandler;
import unnamed.RefundThread;
import unnamed.QueryThread;

public class PayTestActivity extends Activity {

	private TextView resultText;
	
	/**
	 * One handler is built with each activity instance and is returned by getHandler.
	 */
	private Handler handler = new PayTestHandler(this);
	
	public static TextView getResultText(PayTestActivity activity) { return activity.resultText; }
	public static Handler getHandler(PayTestActivity activity) { return activity.handler; }
	public static void triggerPayment(PayTestActivity activity) { activity.startPayment(); }
	public static void triggerRefund(PayTestActivity activity) { activity.startRefund(); }
	public static void triggerQuery(PayTestActivity activity) { activity.startQuery(); }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rongchuang_test_activity);
		
		Button payButton = (Button) findViewById(R.id.payBtn);
		Button refundButton = (Button) findViewById(R.id.refundBtn);
		Button queryButton = (Button) findViewById(R.id.queryBtn);
		resultText = (TextView) findViewById(R.id.result_text);
		
		payButton.setOnClickListener(new PayTestPayClickListener(this));
		refundButton.setOnClickListener(new PayTestRefundClickListener(this));
		queryButton.setOnClickListener(new PayTestQueryClickListener(this));
	}

	private void startPayment() {
		// The amount, order number and product texts are fixed test values, not user input.
		String url = HttpInstance.getInstance().pay("0.01","2015033100000018","测试商品型号","测试商品1");
		System.out.println("url =============== " + url);
		Intent intent = new Intent();
		// ACTION_VIEW hands the URL to whichever app handles it, so the payment page opens outside
		// this activity.
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}
	
	private void startRefund() {
		// Each call starts a new thread, so repeated taps run several at once; the same holds for
		// startQuery.
		new RefundThread(this).start();
	}
	
	private void startQuery() {
		new QueryThread(this).start();
	}
	
	 /**
	  * Places the toast by gravity and pixel offsets before showing it, which Toast.makeText alone
	  * does not do.
	  */
	 public static void showToastMessage(Context context , String message, int duration ,int gravity , int xOffset , int yOffset ) {
	        Toast toast =Toast.makeText(context, message, duration);  
	        toast.setGravity(gravity, xOffset, yOffset);  
	        toast.show();
	 }
}
