/*
 * Checks three things about paying. The pay web view must load a gateway URL that is built from
 * the order and signed the way the gateway expects. The pay test screen must drive query, refund
 * and pay calls against the gateway. RongchuangHelper must reject a reply that names a trade other
 * than the one asked. The params and sign helpers re-derive the signature independently, so each
 * test compares the app's sign with one computed from the same parameters.
 * PayGatewayStandIn.markPaid changes what later gateway calls answer, so the refund steps depend
 * on it being called between the two clicks.
 */
package cn.obtebex.zsms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import cn.obtebex.zsms.activity.PayActivity;
import cn.obtebex.zsms.activity.PayTestActivity;
import cn.obtebex.zsms.model.Order;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import zsms.standin.PayGatewayStandIn;

/** The pay web view, the pay test screen and the gateway calls behind them. */
public class PayScreensTest extends AppTestBase {

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The URL's parameters; only out_trade_no is URL-encoded. */
    private static Map<String, String> params(String url) throws Exception {
        // A TreeMap keeps the parameters sorted by key, which sign relies on to build its text in
        // key order; a repeated key keeps only its last value.
        Map<String, String> params = new TreeMap<String, String>();
        // Everything after the first '?' is split on '&'; with no '?' indexOf gives -1, so the
        // whole string is read as the query.
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            // The limit of 2 keeps any '=' inside a value, but a pair with no '=' yields a
            // one-element array and kv[1] throws.
            String[] kv = pair.split("=", 2);
            // Only out_trade_no is decoded, so every other value is compared exactly as it appears
            // in the URL.
            params.put(kv[0], kv[0].equals("out_trade_no") ? URLDecoder.decode(kv[1], "UTF-8") : kv[1]);
        }
        return params;
    }

    /** The gateway's MD5 sign: the sorted non-blank parameters but sign, then the key. */
    private static String sign(Map<String, String> params) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Skips sign and empty values, so {amount=64.00, service=x, sign=abc} gives the text
            // "amount=64.00&service=x".
            if (!e.getKey().equals("sign") && e.getValue().length() > 0) {
                text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        // The key is appended straight after the last pair with no separator before it.
        byte[] d = MessageDigest.getInstance("MD5")
                .digest((text + "YOUR_SIGN_KEY").getBytes(StandardCharsets.UTF_8));
        // The signum of 1 keeps the digest non-negative, and %032x pads with zeros to 32 hex
        // digits, so a digest whose first byte is 0 still prints in full.
        return String.format("%032x", new BigInteger(1, d));
    }

    @Test
    public void payScreenLoadsTheSignedPayUrlOfTheOrder() throws Exception {
        // The order number and the shop code 1001 passed here are expected back as out_trade_no
        // and seller_user_code.
        Order order = new Order("0000071765000000000", "2025-01-01 12:00:00", "1001", "老北京炸酱面馆", null,
                "东城区", "京菜", 64, 35, "200", 2, 4, "10010001", 2, 0, 1, null);
        PayActivity p = Robolectric.buildActivity(PayActivity.class,
                new Intent().putExtra("order", order)).setup().get();
        WebView web = p.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        String url = shadow.getLastLoadedUrl();
        assertTrue(url, url.startsWith(string(R.string.https_base_url_development_rongchuang)));
        Map<String, String> params = params(url);
        assertEquals("create_direct_pay_by_user", params.get("service"));
        assertEquals("0000071765000000000", params.get("out_trade_no"));
        assertEquals("1001", params.get("seller_user_code"));
        assertEquals("64.00", params.get("amount"));
        assertEquals(string(R.string.rongchuang_pay_notify), params.get("notify_url"));
        // This fails if any parameter was changed after signing or if the app signs with a
        // different key.
        assertEquals(sign(params), params.get("sign"));

        // the web view itself follows the gateway to the notify or return address
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(web, params.get("notify_url")));
        // The progress dialog stays up until the chrome client reports 100.
        assertTrue(p.progress.isShowing());
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertFalse(p.progress.isShowing());
        p.findViewById(R.id.close_btn).performClick();
        assertTrue(p.isFinishing());
    }

    @Test
    public void payTestScreenPaysQueriesAndRefundsAtTheGateway() throws Exception {
        PayTestActivity t = Robolectric.buildActivity(PayTestActivity.class).setup().get();
        TextView result = t.findViewById(R.id.result_text);
        t.findViewById(R.id.queryBtn).performClick();
        // The answer arrives asynchronously, so the text is polled until the result prefix
        // appears.
        waitUntil("the query", () -> result.getText().toString().startsWith("查询结果："));
        String answer = result.getText().toString();
        assertTrue(answer, answer.contains("is_success=T") && answer.contains("trade_status=WAIT_BUYER_PAY"));
        t.findViewById(R.id.refundBtn).performClick();
        // The trade is still WAIT_BUYER_PAY, so the first refund fails; once the trade is marked
        // paid, the same button succeeds, which shows the screen uses trade 2015033100000018.
        waitUntil("the refund", () -> result.getText().toString().equals("退款结果：退款失败"));
        PayGatewayStandIn.markPaid("2015033100000018");
        t.findViewById(R.id.refundBtn).performClick();
        waitUntil("the refund", () -> result.getText().toString().equals("退款结果：退款成功"));

        t.findViewById(R.id.payBtn).performClick();
        // Pay hands the signed URL to an outside viewer through ACTION_VIEW instead of loading it
        // in the app.
        Intent view = shadowOf(t).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        String url = view.getData().toString();
        assertEquals("2015033100000018", params(url).get("out_trade_no"));
        assertEquals(sign(params(url)), params(url).get("sign"));
    }

    @Test
    public void gatewayRepliesAreReadAndMustBeAboutTheTradeAsked() {
        Map<String, String> reply = RongchuangHelper.query("T1");
        assertEquals("T", reply.get("is_success"));
        assertEquals("YOUR_PARTNER_ID", reply.get("partner_id"));
        assertEquals("T1", reply.get("out_trade_no"));
        assertEquals("WAIT_BUYER_PAY", reply.get("trade_status"));
        // refund answers 0 when the gateway's is_success is F.
        assertEquals(0, RongchuangHelper.refund("0.01", "T1", "r_T1")); // is_success F: nothing paid

        // The XML reader reads a CR as LF, so the gateway's echo names another trade than the one asked.
        PayGatewayStandIn.markPaid("T\r2");
        // Asked about "T\r2", the echo is read back as "T\n2", and query answers null because the
        // echoed trade differs.
        assertNull(RongchuangHelper.query("T\r2"));
        assertEquals(0, RongchuangHelper.refund("0.01", "T\r2", "r_T2"));
    }
}
