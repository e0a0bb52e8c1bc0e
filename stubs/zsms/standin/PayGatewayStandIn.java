// Stands in for the Rongchuang pay gateway (billing), at /gateway of the StandIns server, which the
// app's string https_base_url_development_rongchuang points at; RongchuangHelper appends the signed
// parameters to it and POSTs with no body, then reads the XML reply as the root element's children,
// name -> text. service=query_pay_by_platform: is_success T, partner_id and out_trade_no echoed,
// trade_status WAIT_BUYER_PAY (TRADE_SUCCESS once paid, TRADE_CLOSED once refunded);
// service=refund_goods_by_buyer: is_success F unless the trade was paid; any other service (the
// create_direct_pay_by_user page that the pay screen's web view loads): a small HTML page saying
// what it is. Nothing is paid here: only a test's own call to markPaid(outTradeNo) pays a trade.
// /pay_notify (the notify_url that the app hands the gateway) answers "success".
package zsms.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PayGatewayStandIn implements HttpHandler {

	private static final Set<String> paid = new HashSet<String>();
	private static final Set<String> refunded = new HashSet<String>();

	/** Marks the trade paid, as the buyer paying would, and tells the backend (payflag 1, "200" -> "300"). */
	public static void markPaid(String outTradeNo) {
		synchronized (PayGatewayStandIn.class) {
			paid.add(outTradeNo);
			refunded.remove(outTradeNo);
		}
		BackendStandIn.paid(outTradeNo);
	}

	public static synchronized void reset() {
		paid.clear();
		refunded.clear();
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		if (exchange.getRequestURI().getPath().startsWith("/pay_notify")) {
			StandIns.send(exchange, 200, "text/plain; charset=UTF-8", "success".getBytes(StandardCharsets.UTF_8));
			return;
		}
		Map<String, String> p = StandIns.query(exchange.getRequestURI().getRawQuery());
		String service = String.valueOf(p.get("service"));
		String tradeNo = p.get("out_trade_no");
		if ("query_pay_by_platform".equals(service)) {
			String status;
			synchronized (PayGatewayStandIn.class) {
				status = paid.contains(tradeNo) ? "TRADE_SUCCESS" : refunded.contains(tradeNo) ? "TRADE_CLOSED" : "WAIT_BUYER_PAY";
			}
			sendXml(exchange, "T", p, "<trade_status>" + status + "</trade_status>");
		} else if ("refund_goods_by_buyer".equals(service)) {
			boolean done;
			synchronized (PayGatewayStandIn.class) {
				done = paid.remove(tradeNo);
				if (done) {
					refunded.add(tradeNo);
				}
			}
			sendXml(exchange, done ? "T" : "F", p, done ? "<refund_status>REFUND_SUCCESS</refund_status>" : "<error>TRADE_NOT_PAID</error>");
		} else {
			String html = "<html><head><meta charset=\"UTF-8\"><title>支付网关（本机替身）</title></head><body>"
					+ "<h3>支付网关（本机替身）</h3>"
					+ "<p>服务：" + escape(service) + "</p>"
					+ "<p>订单号：" + escape(tradeNo) + "</p>"
					+ "<p>金额：" + escape(p.get("amount")) + " 元</p>"
					+ "<p>商品：" + escape(p.get("subject")) + "</p>"
					+ "<p>这是本机的支付网关替身，不能在此付款。</p>"
					+ "</body></html>";
			StandIns.send(exchange, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void sendXml(HttpExchange exchange, String success, Map<String, String> p, String more) throws IOException {
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><response>"
				+ "<is_success>" + success + "</is_success>"
				+ "<partner_id>" + escape(p.get("partner_id")) + "</partner_id>"
				+ "<out_trade_no>" + escape(p.get("out_trade_no")) + "</out_trade_no>"
				+ more + "</response>";
		StandIns.send(exchange, 200, "text/xml; charset=UTF-8", xml.getBytes(StandardCharsets.UTF_8));
	}

	private static String escape(String s) {
		if (s == null) {
			return "";
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
