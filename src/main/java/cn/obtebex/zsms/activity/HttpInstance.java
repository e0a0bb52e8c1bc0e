/*
 * Delegates pay, refund and query to RongchuangHelper through one instance built at class load;
 * only pay adds anything, the fixed seller user code.
 */
package cn.obtebex.zsms.activity;

import cn.obtebex.zsms.RongchuangHelper;

import java.util.Map;

/**
 * The pay gateway calls of the pay test screen, handed on to RongchuangHelper.
 */
public class HttpInstance {

	/** The seller of SignHelper's reference pay request. */
	private static final String TEST_SELLER_USER_CODE = "30000001";

	private static final HttpInstance instance = new HttpInstance();

	/**
	 * Private, so getInstance always returns the same object.
	 */
	private HttpInstance() {
	}

	public static HttpInstance getInstance() {
		return instance;
	}

	/**
	 * @return the pay URL to open
	 */
	public String pay(String amount, String outTradeNo, String body, String subject) {
		return RongchuangHelper.createPayUrl(amount, outTradeNo, body, subject,
				TEST_SELLER_USER_CODE);
	}

	/**
	 * @return 1 when refunded, 0 otherwise
	 */
	public int refund(String amount, String outTradeNo, String refundPrivNo) {
		return RongchuangHelper.refund(amount, outTradeNo, refundPrivNo);
	}

	public Map<String, String> query(String outTradeNo) {
		// Returns whatever map RongchuangHelper produces for the trade number.
		return RongchuangHelper.query(outTradeNo);
	}
}
