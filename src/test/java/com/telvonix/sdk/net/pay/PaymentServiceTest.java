/*
 * Checks ordering, legacy pay, order queries and reply handling against a local backend with the
 * SDK logged in. Each test gets a fresh Loopback and stops its server afterwards. The last test
 * feeds malformed replies straight to PayResultHandler and PaymentService, and opens a raw socket
 * that sends a cut-off body, to check that each case answers the game once.
 */
package com.telvonix.sdk.net.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.TPFSdkInnerApi;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.net.BaseRequest;
import com.telvonix.sdk.net.Loopback;
import com.telvonix.sdk.net.TPFHttpCallback;
import com.telvonix.sdk.net.login.TPFLogin;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PaymentServiceTest {
    /**
     * The one product every doPay here orders.
     */
    private static final String ITEM = "{\"ProductId\":\"gem1\",\"ProductName\":\"Gem\",\"Amount\":\"6\",\"CpExtra\":\"cp1\"}";
    private Loopback lb;

    @Before
    public void setUp() throws Exception {
        lb = new Loopback();
    }

    @After
    public void tearDown() {
        lb.server.stop();
    }

    @Test
    public void unpaidOrderEndsIn11AndSecondPayGives10081() throws Exception {
        lb.login();
        TPFSdkInnerApi.doPay(ITEM);
        // Two doPay calls in a row: the second is answered 10081, and the server ends up holding
        // only one order.
        TPFSdkInnerApi.doPay(ITEM);
        lb.await("OnPayResult", 10081);
        // 11 (not -4) shows the vivo stand-in got the server's Extra and OrderId; the order stays unpaid.
        JSONObject r = lb.await("OnPayResult", 11, Duration.ofSeconds(1));
        assertEquals(lb.server.orders("10001"), Collections.singletonList(r.getString("OrderId")));
        assertEquals("gem1", r.getString("ProductId"));
    }

    @Test
    public void legacyPayAfterDoPayAnswersTheGame() throws Exception {
        lb.login();
        TPFSdkInnerApi.doPay(ITEM);
        lb.await("OnPayResult", 11, Duration.ofSeconds(1));
        // Extra is a JSON string holding Sign and NotifyUrl; the game's own OrderId b1 comes back
        // with code 11.
        TPFSdkInnerApi.pay("{\"OrderId\":\"b1\",\"ProductName\":\"Gems\",\"ProductDesc\":\"60 gems\",\"Amount\":\"600\","
                + "\"Extra\":\"{\\\"Sign\\\":\\\"s\\\",\\\"NotifyUrl\\\":\\\"http://127.0.0.1:18765/notify\\\"}\"}");
        assertEquals("b1", lb.await("OnPayResult", 11).getString("OrderId"));
    }

    @Test
    public void staleTokenGivesMinus5AndNoOrder() throws Exception {
        lb.login();
        // A token the server did not issue makes doPay fail with -5 and token invalid, and no
        // order is created.
        TPFLogin.getInstance().setToken("stale");
        TPFSdkInnerApi.doPay(ITEM);
        assertEquals("token invalid", lb.await("OnPayResult", -5).getString("ErrorMsg"));
        assertEquals(Collections.emptyList(), lb.server.orders("10001"));
    }

    @Test
    public void orderQueriesAnswerWhatTheServerHolds() throws Exception {
        // Before login, resumePaidOrders answers 54.
        TPFSdkInnerApi.resumePaidOrders("{}");
        lb.await("OnCommonResult", 54);
        lb.login();
        TPFSdkInnerApi.doPay(ITEM);
        String id = lb.await("OnPayResult", 11, Duration.ofSeconds(1)).getString("OrderId");
        TPFSdkInnerApi.doQueryOrderList("{}");
        JSONArray list = lb.await("OnCommonResult", 49).getJSONArray("Extra");
        assertEquals(id, list.getJSONObject(0).getString("OrderId"));
        // A new order is listed with status 0. After markPaid, confirming it gives 51 with status
        // 1, and resumePaidOrders then returns it under Extra with Status 2.
        assertEquals(0, list.getJSONObject(0).getInt("OrderStatus"));
        lb.server.markPaid(id);
        TPFSdkInnerApi.doConfirmOrder("{\"OrderId\":\"" + id + "\"}");
        JSONObject c = lb.await("OnCommonResult", 51);
        assertEquals(id, c.getString("OrderId"));
        assertEquals(1, c.getInt("OrderStatus"));
        TPFSdkInnerApi.resumePaidOrders("{}");
        JSONArray paid = lb.await("OnCommonResult", 53).getJSONArray("Extra");
        assertEquals(id, paid.getJSONObject(0).getString("OrderId"));
        assertEquals("2", paid.getJSONObject(0).getString("Status"));
    }

    @Test
    public void repliesThatBreakOffOrDoNotParseStillAnswerOnce() throws Exception {
        TPFSdk sdk = TPFSdk.getInstance();
        // Each malformed reply still gives exactly one answer: an HTML body to prepay gives 48,
        // and order replies without data give 50. An orders list of non-objects gives 54, and the
        // loop checks that no 53 was ever sent.
        PayResultHandler.handlePrePayResult(sdk, "<html>502</html>", "0", 200, "");
        lb.await("OnCommonResult", 48);
        PayResultHandler.handleQueryOrderList(sdk, "{\"retcode\":0}", 200);
        lb.await("OnCommonResult", 50);
        PayResultHandler.handleQueryOrder(sdk, "{\"retcode\":0}", 200, "o1");
        assertEquals("o1", lb.await("OnCommonResult", 50).getString("OrderId"));
        PaymentService.getInstance().notifyResumePaidOrders(new TPFSdkInfo("{\"retcode\":0,\"orders\":[1]}"));
        lb.await("OnCommonResult", 54);
        for (String[] r : lb.results) assertNotEquals(53, new JSONObject(r[1]).optInt("ErrorCode"));
        // A body that breaks off after the headers is a network error.
        try (ServerSocket ss = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket s = ss.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                    // Reads request headers up to the blank line, then promises 99 bytes but
                    // writes only one before closing.
                    while (!in.readLine().isEmpty()) { }
                    s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 99\r\n\r\n{".getBytes());
                } catch (Exception ignored) { }
            }).start();
            BlockingQueue<String> got = new ArrayBlockingQueue<>(2);
            new BaseRequest() {
                protected String url() { return "http://127.0.0.1:" + ss.getLocalPort() + "/"; }
                protected TPFHttpCallback callback() {
                    return new TPFHttpCallback() {
                        public void onSuccess(String result) { got.add(result); }
                        public void onFailure(int code, String msg) { got.add(code + " " + msg); }
                    };
                }
            }.get();
            // The cut-off body is reported through onFailure as -1 network error within 5 s.
            assertEquals("-1 network error", got.poll(5, TimeUnit.SECONDS));
        }
    }
}
