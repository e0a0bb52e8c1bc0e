/*
 * Tests the gateway's MD5 request signing and URL building in SignHelper. The first test fixes the
 * signing rule: pairs with an empty value, a blank key or the key Sign are left out, values are
 * trimmed, the rest are sorted by key and joined with & and the secret key is appended before
 * hashing. checkSign is expected to accept that digest in either case and to refuse a wrong key,
 * an empty key, a blank sign or a null map. The second test shows that mapToUrl keeps insertion
 * order, drops an empty key and form-encodes only out_trade_no. The third runs main with
 * System.out redirected and checks that the URL it prints carries the sign it printed.
 */
package cn.obtebex.zsms.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/** The pay gateway's signing: sign, checkSign, mapToUrl and the sample in main. */
public class SignHelperTest {

    /**
     * Gives the lowercase hex MD5 of the UTF-8 bytes; %032x pads with zeros because BigInteger
     * drops leading zero digits, so the digest always has 32 characters.
     */
    private static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    @Test
    public void signsSortedTrimmedParamsAndChecksTheSign() throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("b", "2");
        params.put("a", " 1 ");
        params.put("c", "");
        params.put(" ", "x");
        params.put("Sign", "x");
        params.put("B", "商品");
        // B comes before a and b because capitals sort first in String order; c (empty value), the
        // blank key and Sign are left out, and " 1 " is trimmed to 1.
        String expected = md5("B=商品&a=1&b=2" + "key");
        assertEquals(expected, SignHelper.sign(params, "key"));
        // A blank secret gives null rather than a digest, as does a null map on the next line.
        assertNull(SignHelper.sign(params, " "));
        assertNull(SignHelper.sign((Map<String, String>) null, "key"));

        assertTrue(SignHelper.checkSign(params, "key", expected));
        // Passing the upper-cased digest must still succeed, so checkSign is expected to compare
        // without regard to case.
        assertTrue(SignHelper.checkSign(params, "key", expected.toUpperCase()));
        assertFalse(SignHelper.checkSign(params, "other", expected));
        assertFalse(SignHelper.checkSign(params, "key", " "));
        assertFalse(SignHelper.checkSign(params, "", expected));
        assertFalse(SignHelper.checkSign(null, "key", expected));
    }

    @Test
    public void mapToUrlEncodesOnlyTheTradeNumber() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("out_trade_no", "a b&c/中");
        params.put("", "dropped");
        params.put("body", "x y&z");
        params.put("sign", "S+/");
        // Only the trade number is form-encoded: the space becomes +, & becomes %26, / becomes %2F
        // and 中 becomes its three UTF-8 bytes. The raw & and + in body and sign stay as they are,
        // and the LinkedHashMap keeps the order of insertion.
        assertEquals("out_trade_no=a+b%26c%2F%E4%B8%AD&body=x y&z&sign=S+/",
                SignHelper.mapToUrl(params));
        assertNull(SignHelper.mapToUrl(new HashMap<String, String>()));
    }

    @Test
    public void mainPrintsTheSignAndTheUrlCarryingIt() {
        // The real stream is kept so that the finally block can restore it; without that, a throw
        // from main would leave later tests printing into the buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            SignHelper.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String[] lines = printed.toString().trim().split("\n");
        assertEquals(2, lines.length);
        // Keeps the trailing 32 hex digits of the first line as the sign; if the line does not end
        // that way, replaceAll leaves it whole and the length check below fails.
        String sign = lines[0].replaceAll("^.*?([0-9a-f]{32})$", "$1");
        assertEquals(32, sign.length());
        assertTrue(lines[1], lines[1].startsWith("http://127.0.0.1:8070/ipad/service.html?"));
        assertTrue(lines[1], lines[1].contains("sign=" + sign));
        assertTrue(lines[1], lines[1].contains("out_trade_no=2015033100000002"));
    }
}
