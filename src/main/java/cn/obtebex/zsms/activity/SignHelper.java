/*
 * Builds and checks MD5 request signatures over string parameters and renders parameter maps as
 * URL query strings. sign(Map, key) drops blank keys, blank values and any "sign" key, trims the
 * values, sorts the keys and joins them as k=v pairs with '&'. It then appends the key and hashes
 * the result through Md5Encrypt. checkSign recomputes that signature and compares it with a given
 * one. mapToUrl URL-encodes only out_trade_no, while the signature is computed on raw values. main
 * shows the order of use: sign the map, put the result under "sign", then render the URL.
 */
package cn.obtebex.zsms.activity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * 加密，签名方法工具类
 */
public class SignHelper {

    /**
     * 方式一
     * 加密的方式,按照A到Z的顺序排序,不包含sign和空字段
     */
    public static String sign(Map<String, String> maps, String plainKey) {
        // Stays null when the map is null or the key is blank, so callers get null instead of a
        // signature.
        String signedParams = null;
        // 签名
        if (maps != null && StringUtils.isNotBlank(plainKey)) {
            // The keys are sorted later, so the input map's iteration order never affects the
            // signature.
            Properties prop = new Properties();
            Set<String> keySet = maps.keySet();
            for (String key : keySet) {
                String value = maps.get(key);
                // For example, {b:" 2 ", a:"1", sign:"x", c:""} keeps a=1 and b=2 (trimmed) and
                // produces the signing string a=1&b=2.
                if (StringUtils.isBlank(key) || StringUtils.isBlank(value) || StringUtils.equalsIgnoreCase("sign", key)) {
                    continue;
                }
                prop.setProperty(key, StringUtils.trim(value));
            }
            String signString = buildSignString(prop);
            signedParams = sign(signString, plainKey);
        }
        return signedParams;
    }

    /**
     * 方式一
     * 加密的方式,按照A到Z的顺序排序,不包含sign和空字段
     *
     * @param maps     需要加密的参数列表
     * @param plainKey 参数列表不包含密钥KEY,但是签此字段做签名,因此在加密时必须要传入
     * @param signed   签名字段密文,用以和加密结果进行对比
     */
    public static boolean checkSign(Map<String, String> maps, String plainKey, String signed) {
        if (maps != null && StringUtils.isNotBlank(plainKey) && StringUtils.isNotBlank(signed)) {
            System.out.println("==========================根据参数生成加密串==================================");
            System.out.println("============传入参数==============" + maps);
            String signResult = sign(maps, plainKey);
            System.out.println("=============签名结果=============" + signResult);
            // Ignoring case accepts either upper- or lower-case hex. A null result, from a blank
            // key, never equals the non-blank signed value.
            if (StringUtils.equalsIgnoreCase(signResult, signed)) {
                return true;
            }
        }
        return false;
    }


    private static String buildSignString(Properties prop) {
        StringBuilder stringBuilder = new StringBuilder();
        // Keys sort in natural String order, by UTF-16 code unit, so "Z" comes before "a".
        List keys = new ArrayList(prop.keySet());
        // 排序
        Collections.sort(keys);

        for (int i = 0; i < keys.size(); i++) {
            String key = (String) keys.get(i);
            String value = prop.getProperty(key);
            // There is no '&' before the first pair, and an empty Properties yields an empty
            // string.
            stringBuilder.append((i == 0 ? "" : "&") + key + "=" + value);
        }
        return stringBuilder.toString();
    }
    /* ===========================================================方式1结束======================================== */


    /**
     * 方式二
     * 根据需要签名的字符串和密钥计算MD5结果
     *
     * @param str      需要签名的字符串
     * @param plainKey 密钥
     */
    public static String sign(String str, String plainKey) {
        // The key is concatenated after the string, so sign("a=1", k) hashes "a=1" + k. A blank
        // key returns null.
        return StringUtils.isBlank(plainKey) ? null : Md5Encrypt.md5(str + plainKey);
    }
    /* ======================================================方式2结束======================================== */


    /**
     * 按照请求的Url排列方式列出
     */
    public static String mapToUrl(Map<String, String> map) {
        // Follows the map's own iteration order, so with a HashMap the pair order is not fixed.
        // Entries with blank keys are skipped.
        Iterator<Entry<String, String>> it = map.entrySet().iterator();
        StringBuilder stringBuilder = new StringBuilder();
        while (it.hasNext()) {
            Entry<String, String> e = it.next();
            if (StringUtils.isNotBlank(e.getKey())) {
                stringBuilder.append(e.getKey());
                stringBuilder.append("=");

                // out_trade_no 需要经过 URL 编码，编码失败时按原值拼接
                if (e.getKey().equals("out_trade_no")) {
                    try {
                        stringBuilder.append(URLEncoder.encode((e.getValue()), "UTF-8"));
                        stringBuilder.append("&");
                    } catch (UnsupportedEncodingException e1) {
                        System.out.println("this server can't support 8859_1 and utf-8 encoding");
                        stringBuilder.append(e.getValue());
                        stringBuilder.append("&");
                    }
                } else {
                    stringBuilder.append(e.getValue());
                    stringBuilder.append("&");
                }
            }

        }
        String endStr = stringBuilder.toString();
        // Every pair ends with '&', so the last character is cut off. An empty result returns null
        // rather than an empty string.
        return StringUtils.isNotBlank(endStr) ? StringUtils.substring(endStr, 0, endStr.length() - 1) : null;
    }

    public static void main(String[] args) {

        // 生成sign值的参考实现
        Map<String, String> params = new HashMap<String, String>();
        params.put("amount", "0.01");
        params.put("body", "测试商品型号");
        params.put("business_type", "05001");
        params.put("cost_amount", "0.01");
        params.put("fee_amount", "0");
        params.put("input_charset", "UTF-8");
        params.put("inst_code", "0102");
        params.put("out_trade_no", "2015033100000002");
        params.put("partner_id", "YOUR_PARTNER_ID");
        params.put("seller_user_code", "30000001");
        params.put("service", "create_direct_pay_by_user");
        params.put("sign_type", "MD5");
        params.put("subject", "测试商品");
        String plainKey = "YOUR_SIGN_KEY";


        // The signature is computed before "sign" is added. sign(Map) skips that key anyway, so
        // adding it leaves a later checkSign on the same map unaffected.
        String sign = sign(params, plainKey);
        System.out.println("加密后的sign字段值" + sign);

        params.put("sign", sign);
        // 格式：http://127.0.0.1:8070/ipad/service.html? 加上后面的参数

        System.out.println("http://127.0.0.1:8070/ipad/service.html?" + mapToUrl(params));
    }

}
