/*
 * Checks PayResponseParser on gateway replies whose msgContent is an inner JSON string, which in
 * turn holds data as a string. Parsing yields a code, a message, and either one order in data or a
 * list, with server field names renamed to SDK names. setUp picks English, so a per-language msg
 * gives its en entry.
 */
package com.telvonix.sdk.net.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.util.LocaleUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayResponseParserTest {

    @Before
    public void setUp() {
        TPFSdk.getInstance().onCreate(RuntimeEnvironment.getApplication());
        LocaleUtils.setGameLanguage("en");
    }

    /**
     * Wraps inner as the quoted msgContent of a gateway reply with the given code and msg gw.
     */
    private static String gateway(int code, String inner) {
        return "{\"code\":" + code + ",\"msg\":\"gw\",\"msgContent\":" + JSONObject.quote(inner) + "}";
    }

    @Test
    public void singleOrderIsMappedToSdkFields() {
        // order_id becomes OrderId, order_money becomes Amount and buy_result becomes OrderStatus;
        // false asks for a single order, so list stays null.
        String data = "{\"order_id\":\"o1\",\"item_id\":\"p1\",\"item_name\":\"Gem\",\"order_money\":\"600\",\"cp_param\":\"cp\",\"buy_result\":3}";
        PayResponseParser.ParseResult r = PayResponseParser.parseResponse(
                gateway(0, "{\"retcode\":0,\"msg\":\"ok\",\"data\":" + JSONObject.quote(data) + "}"), false);
        assertEquals(0, r.code);
        assertEquals("ok", r.message);
        assertEquals("o1", r.data.optString("OrderId"));
        assertEquals("600", r.data.optString("Amount"));
        assertEquals(3, r.data.optInt("OrderStatus"));
        assertNull(r.list);
    }

    @Test
    public void listAndLocaleMessage() {
        String data = "[{\"order_id\":\"a\"},{\"order_id\":\"b\"}]";
        PayResponseParser.ParseResult r = PayResponseParser.parseResponse(gateway(0,
                "{\"retcode\":7,\"msg\":{\"zh-cn\":\"中\",\"en\":\"limit\"},\"data\":" + JSONObject.quote(data) + "}"), true);
        assertEquals(7, r.code);
        assertEquals("limit", r.message);
        assertEquals(2, r.list.length());
        assertEquals("b", r.list.optJSONObject(1).optString("OrderId"));
    }

    @Test
    public void gatewayErrorsAndMalformedAnswers() {
        // A non-zero gateway code gives -1 with the gateway msg. A missing msgContent gives -1, a
        // missing retcode gives -1 with json exception, and a body that is not JSON gives -1 with
        // fail.
        PayResponseParser.ParseResult r = PayResponseParser.parseResponse(gateway(3, "{}"), false);
        assertEquals(-1, r.code);
        assertEquals("gw", r.message);
        r = PayResponseParser.parseResponse("{\"msg\":\"x\"}", false);
        assertEquals(-1, r.code);
        r = PayResponseParser.parseResponse(gateway(0, "{\"msg\":\"no retcode\"}"), false);
        assertEquals(-1, r.code);
        assertEquals("json exception", r.message);
        r = PayResponseParser.parseResponse("not json", true);
        assertEquals(-1, r.code);
        assertEquals("fail", r.message);
    }

    @Test
    public void errorCodesMapToSdkCodes() {
        // Server codes map to SDK codes, for example 405 to -5, 8 to 10083, 13 to 10088 and 99 to
        // 48.
        assertEquals(-5, PayResponseParser.toErrorCode(405).errCode);
        assertEquals(-1, PayResponseParser.toErrorCode(-1).errCode);
        assertEquals(10083, PayResponseParser.toErrorCode(8).errCode);
        assertEquals(10088, PayResponseParser.toErrorCode(13).errCode);
        assertEquals(48, PayResponseParser.toErrorCode(99).errCode);
    }
}
