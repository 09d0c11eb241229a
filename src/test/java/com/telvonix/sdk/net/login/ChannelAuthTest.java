/*
 * Checks channel login and real-name queries through the SDK front against a local backend that
 * Loopback starts. tearDown puts back the login app key, because badSignGives5 changes it in the
 * SDK's shared config.
 */
package com.telvonix.sdk.net.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.TPFSdkInnerApi;
import com.telvonix.sdk.net.Loopback;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelAuthTest {
    private Loopback lb;

    @Before
    public void setUp() throws Exception {
        lb = new Loopback();
    }

    @After
    public void tearDown() {
        lb.server.stop();
        TPFSdk.getInstance().getTpfConfig().put("tpf_login_app_key", "demo_login_app_key");
    }

    @Test
    public void loginGivesServerIssuedUserAndToken() throws Exception {
        JSONObject r = lb.login();
        // 10001 is the user id this backend issues. The token given to the game matches the one
        // TPFLogin keeps.
        assertEquals("10001", r.getString("UserId"));
        assertEquals(TPFLogin.getInstance().getToken(), r.getString("Token"));
        assertTrue(TPFLogin.getInstance().isLogin());
        // The server takes the issued token on its token-checked route.
        TPFSdkInnerApi.doQueryOrderList("{}");
        lb.await("OnCommonResult", 49);
    }

    @Test
    public void loginWithDataLogsInThroughTheChannel() throws Exception {
        TPFSdkInnerApi.loginCustom("{\"k\":1}");
        assertEquals("10001", lb.await("OnLoginResult", 4).getString("UserId"));
    }

    @Test
    public void badSignGives5() throws Exception {
        // A wrong key makes the sign check fail, giving code 5 with SdkErrCode 1 and no login.
        TPFSdk.getInstance().getTpfConfig().put("tpf_login_app_key", "wrong_key");
        TPFSdkInnerApi.login();
        JSONObject r = lb.await("OnLoginResult", 5);
        assertEquals("1", r.getString("SdkErrCode"));
        assertFalse(TPFLogin.getInstance().isLogin());
    }

    @Test
    public void realNameGivesAge() throws Exception {
        // An empty argument is accepted, and the answer comes back with code 10062 and Age 18
        // under Extra.
        TPFSdkInnerApi.queryRealName("");
        JSONObject r = lb.await("OnRealNameResult", 10062);
        assertEquals("18", r.getJSONObject("Extra").getString("Age"));
    }
}
