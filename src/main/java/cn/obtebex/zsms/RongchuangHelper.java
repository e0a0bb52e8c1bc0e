/*
 * Builds signed requests for the Rongchuang payment gateway and, for refunds and order queries,
 * sends them and checks the reply. Each call fills a sorted parameter map, signs it with
 * SignHelper.sign using MD5, adds the sign, and appends the map to baseUrl with
 * SignHelper.mapToUrl. createPayUrl only returns that URL. refund and query POST it through one
 * shared HttpClient and flatten the XML reply with parseResponse. They accept the reply only when
 * is_success is "T" and partner_id and out_trade_no echo the request. The static URLs are read
 * from the application context when the class loads, so ZsmsApplication.onCreate must have run
 * first.
 */
package cn.obtebex.zsms;

import android.util.Log;

import cn.obtebex.zsms.activity.SignHelper;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class RongchuangHelper {

	private static final Logger log = LoggerFactory
			.getLogger("zsms");

	/**
	 * One client is shared by every request; the connect timeout and the socket read timeout are
	 * each 25000 ms, that is 25 seconds.
	 */
	private static HttpClient httpClient;
	static {
		BasicHttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, 25000);
		HttpConnectionParams.setSoTimeout(params, 25000);
		httpClient = new DefaultHttpClient(params);
	}

	/**
	 * Read once at class load from string resources; getAppContext returns null before
	 * ZsmsApplication.onCreate, and getString on that null would make class initialization fail.
	 */
	private static String baseUrl = ZsmsApplication
			.getAppContext()
			.getString(R.string.https_base_url_development_rongchuang);

	private static String notifyUrl = ZsmsApplication
			.getAppContext()
			.getString(R.string.rongchuang_pay_notify);

	/**
	 * 单笔支付请求参数拼装, 包装成URL.
	 */
	public static String createPayUrl(String amount, String outTradeNo,
			String body, String subject, String sellerUserCode) {
		// The TreeMap keeps keys in ascending order, so signing and URL serialization always see
		// the parameters in the same order whatever the insertion order.
		SortedMap<String, String> params = new TreeMap<String, String>();
		params.put("amount", amount);
		params.put("body", body);
		params.put("business_type", "05001");
		params.put("cost_amount", "0");
		params.put("fee_amount", "0");
		params.put("input_charset", "UTF-8");
		params.put("inst_code", "0102");
		params.put("notify_url", notifyUrl);
		params.put("out_trade_no", outTradeNo);
		params.put("partner_id", "YOUR_PARTNER_ID");
		params.put("seller_user_code", sellerUserCode);
		params.put("service", "create_direct_pay_by_user");
		params.put("sign_type", "MD5");
		params.put("subject", subject);

		String sign = SignHelper.sign(params,
				"YOUR_SIGN_KEY");
		// The sign is added only after signing, so it is not part of its own input but is still
		// sent in the URL.
		params.put("sign", sign);
		String url = baseUrl + SignHelper.mapToUrl(params);
		log.debug("create_pay_url_ok:{}", url);
		return url;
	}

	/**
	 * 退款请求
	 * 
	 * @return 1成功, 0失败
	 */
	public static int refund(String amount, String outTradeNo, String refundPrivNo) {
		try {
			SortedMap<String, String> params = new TreeMap<String, String>();
			params.put("amount", amount);
			params.put("business_type", "05001");
			params.put("input_charset", "UTF-8");
			params.put("out_trade_no", outTradeNo);
			params.put("partner_id", "YOUR_PARTNER_ID");
			params.put("refund_priv_no", refundPrivNo);
			params.put("service", "refund_goods_by_buyer");
			params.put("sign_type", "MD5");
			String sign = SignHelper.sign(params,
					"YOUR_SIGN_KEY");
			params.put("sign", sign);

			String url = baseUrl + SignHelper.mapToUrl(params);

			String res = postRequest(url);
			Log.d("refund", "REFUND_RES: " + res);
			// A null body means the POST threw, so no XML is parsed and the refund counts as
			// failed.
			if (res == null) {
				return 0;
			}
			Map<String, String> resParams = parseResponse(res);
			// A reply missing is_success, partner_id or out_trade_no, or a null map from a failed
			// parse, throws on the lookup and lands in the catch, so the result is 0; all three
			// checks must pass for 1.
			if (resParams.get("is_success").equals("T")) {
				if (resParams.get("partner_id").equals("YOUR_PARTNER_ID")) {
					if (resParams.get("out_trade_no").equals(outTradeNo)) {
						return 1;
					}
				}
			}
			return 0;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * @return 订单查询结果
	 */
	public static Map<String, String> query(String outTradeNo) {
		try {
			SortedMap<String, String> params = new TreeMap<String, String>();
			params.put("input_charset", "UTF-8");
			params.put("out_trade_no", outTradeNo);
			params.put("partner_id", "YOUR_PARTNER_ID");
			params.put("service", "query_pay_by_platform");
			params.put("sign_type", "MD5");
			String sign = SignHelper.sign(params,
					"YOUR_SIGN_KEY");
			params.put("sign", sign);

			String url = baseUrl + SignHelper.mapToUrl(params);

			String res = postRequest(url);
			Log.d("query.order", "QUERY_RES: " + res);
			if (res == null) {
				return null;
			}
			Map<String, String> resParams = parseResponse(res);
			// These are the same three checks as in refund; on success the whole flattened reply
			// map is returned, otherwise null.
			if (resParams.get("is_success").equals("T")) {
				if (resParams.get("partner_id").equals("YOUR_PARTNER_ID")) {
					if (resParams.get("out_trade_no").equals(outTradeNo)) {
						return resParams;
					}
				}
			}
			return null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Sends the URL, parameters included, as a POST with no body and returns the response entity
	 * decoded as UTF-8. The body is returned whatever the status code, and only an exception gives
	 * null.
	 */
	private static String postRequest(String url) {
		HttpPost post = new HttpPost(url);
		try {
			HttpResponse res = httpClient.execute(post);
			return EntityUtils.toString(res.getEntity(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Keeps only the root's direct children as name-to-text pairs, so
	 * <response><is_success>T</is_success></response> gives {is_success=T}. Nested children are
	 * not walked, a repeated name keeps its last value, and any parse error returns null.
	 */
	private static Map<String, String> parseResponse(String response) {
		try {
			SAXReader reader = new SAXReader();
			// external entities resolve to empty input
			reader.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			Document doc = reader.read(new StringReader(response));
			Element root = doc.getRootElement();
			Map<String, String> paramters = new HashMap<String, String>();
			Iterator iter = root.elementIterator();
			while (iter.hasNext()) {
				Element element = (Element) iter.next();
				String name = element.getName();
				String value = element.getText();
				paramters.put(name, value);
			}
			return paramters;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
