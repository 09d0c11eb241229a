/*
 * Tests the SDK's public entry points inside Robolectric, starting each test the way a new user's
 * game starts: the Application hooks first, consent cleared, then an activity's onCreate. Results
 * reach the test through a registered callback that records each name and JSON pair, and await()
 * polls those pairs, consuming the first one that matches. Login tests start their own
 * BackendServer from the config file in the source tree. Other tests check facade creation, the
 * layout of result JSON, device and environment getters, and the event store.
 */
package com.telvonix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import com.telvonix.backend.BackendServer;
import com.telvonix.sdk.ad.VivoAd;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFParamKey;
import com.telvonix.sdk.constant.TPFUrl;
import com.telvonix.sdk.db.EventStore;
import com.telvonix.sdk.push.VivoPush;
import com.telvonix.sdk.util.SPUtils;
import com.telvonix.sdk.util.TPFLog;
import com.telvonix.sdk.vivo.VivoPay;
import com.telvonix.sdk.vivo.VivoUser;
import com.telvonix.sdk.web.GameCompPluginImpl;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class TPFSdkTest {
    /**
     * Callbacks can arrive on threads other than the test's, so the list is synchronized, and
     * await() also locks it while iterating, as a synchronizedList requires.
     */
    private final List<String[]> results = Collections.synchronizedList(new ArrayList<>());
    private Application app;
    private Activity activity;

    /** A game's start as a new user: Application hooks, then the main activity's onCreate. */
    @Before
    public void start() {
        // Debug logging is turned on so the SDK's log lines exist for logged() to find.
        TPFLog.setDebugEnable(true);
        app = RuntimeEnvironment.getApplication();
        // The base-context hook runs before onCreate, as it does in an Application's start.
        TPFSdkInnerApi.onAttachBaseContext(app, app);
        // SPUtils outlives Robolectric's per-test app: clear consent so each test starts without it.
        SPUtils.getInstance().putInt(TPFParamKey.PRE_AGREE_PRIVATE_PROTOCOL, 0, true);
        TPFSdkInnerApi.onCreate(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity's onCreate makes it the SDK's context, which the first test asserts.
        TPFSdkInnerApi.onCreate(activity);
        TPFSdkInnerApi.addCallback((name, json) -> results.add(new String[]{name, json}));
    }

    private JSONObject await(String event) throws Exception {
        // The limit is 100 polls of 100 ms, which gives a 10 s wait.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (results) {
                for (String[] r : results) {
                    if (r[0].equals(event)) {
                        // The matched entry is removed so the next await for the same event needs
                        // a new result; returning at once means the loop never continues after the
                        // removal.
                        results.remove(r);
                        return new JSONObject(r[1]);
                    }
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no " + event);
    }

    private static boolean logged(String tag, String msg) {
        // The message must match exactly; a message that only contains it does not count.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> msg.equals(l.msg));
    }

    @Test
    public void startLoadsConfigCreatesFacadesOnceAndRunsProxy() {
        // The app id and login host come from the SDK config loaded during start().
        assertEquals("10086", TPFSdkInnerApi.getAppID());
        assertEquals("http://127.0.0.1:18765", TPFUrl.Host.TPF_LOGIN_AUTH);
        assertSame(activity, TPFSdk.getInstance().getContext());
        FacadeManager fm = FacadeManager.getInstance();
        Object user = fm.getFacade(TPFDefine.FACADE_TYPE_USER);
        assertTrue(user instanceof VivoUser && fm.getFacade(TPFDefine.FACADE_TYPE_PAY) instanceof VivoPay
                && fm.getFacade(TPFDefine.FACADE_TYPE_PUSH) instanceof VivoPush && fm.getFacade(TPFDefine.FACADE_TYPE_AD) instanceof VivoAd
                && fm.getFacade(TPFDefine.FACADE_TYPE_PLUGIN_GAME_COMPONENTS) instanceof GameCompPluginImpl);
        // No analytics facade is created in this setup, so the lookup returns null.
        assertNull(fm.getFacade(TPFDefine.FACADE_TYPE_ANALYTICS));
        // A second activity's onCreate must reuse the existing facades, not make new ones.
        TPFSdkInnerApi.onCreate(Robolectric.buildActivity(Activity.class).setup().get());
        assertSame(user, fm.getFacade(TPFDefine.FACADE_TYPE_USER));
        // VivoProxyApplication.onCreate -> VivoSDK.initSdk, which waits for consent
        assertTrue(logged("TPF.Vivo", "initSdk agree:false"));
    }

    @Test
    public void consentGatesLoginThenLoginResultReachesGame() throws Exception {
        // Before consent, login fails with ErrorCode 5 and "not agree".
        TPFSdkInnerApi.login();
        JSONObject r = await("OnLoginResult");
        assertEquals(5, r.getInt("ErrorCode"));
        assertEquals("not agree", r.getString("ErrorMsg"));
        int[] agreed = {0};
        TPFSdk.getInstance().setAgreeProtocolListener(() -> agreed[0]++);
        TPFSdkInnerApi.onAgreeGameProtocol();
        // Agreeing twice still fires the listener only once.
        TPFSdkInnerApi.onAgreeGameProtocol();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, agreed[0]);
        assertTrue(TPFSdkInnerApi.isAgree() && logged("TPF.Vivo", "setDynamicShortcuts=0"));

        Properties config = new Properties();
        // This path is relative to the working directory and reads the source-tree config file,
        // not the built app's assets.
        try (InputStream in = new FileInputStream("src/main/assets/tpf_sdk.config")) {
            config.load(in);
        }
        BackendServer server = new BackendServer(config);
        server.start();
        try {
            // A refused channel auth: its info ErrorCode 5 wins over the channel's 4 "success".
            TPFSdk.getInstance().getTpfConfig().put("tpf_login_app_key", "wrong");
            // With a wrong login key the server refuses the auth, and SdkErrCode "1" shows up in
            // the Extra.
            TPFSdkInnerApi.login();
            r = await("OnLoginResult");
            assertEquals(5, r.getInt("ErrorCode"));
            assertEquals("sign error", r.getString("ErrorMsg"));
            assertEquals("1", r.getJSONObject("Extra").getString("SdkErrCode"));
            // The right key is put back so the next login can succeed.
            TPFSdk.getInstance().getTpfConfig().put("tpf_login_app_key", config.getProperty("tpf_login_app_key"));
            TPFSdkInnerApi.login();
            r = await("OnLoginResult");
            assertEquals(4, r.getInt("ErrorCode"));
            String userId = r.getJSONObject("Extra").getString("UserId");
            assertTrue(!userId.isEmpty() && userId.equals(r.getString("UserId")));
            assertEquals(userId, TPFSdkInnerApi.getUserId());
        } finally {
            server.stop();
        }
    }

    @Test
    public void resultJsonCarriesCommonEventKeyInfoFieldsAndExtra() throws Exception {
        // closeAccount answers with ErrorCode -1 and the common event key for account closing.
        TPFSdkInnerApi.closeAccount("{}");
        JSONObject r = await("OnCommonResult");
        assertEquals(-1, r.getInt("ErrorCode"));
        assertEquals("CommonEventKey_Close_Account", r.getString("CommonEventKey"));
        // The result's Extra echoes the ad type and AdId, while Scene is copied to the top level.
        TPFSdkInnerApi.loadAd(1, "{\"AdId\":\"a1\",\"Scene\":\"s\"}");
        r = await("OnAdResult");
        assertEquals(10037, r.getInt("ErrorCode"));
        assertEquals("s", r.getString("Scene"));
        assertEquals(1, r.getJSONObject("Extra").getInt("AdType"));
        assertEquals("a1", r.getJSONObject("Extra").getString("AdId"));
        // a wrapper carrying its own Extra array is merged, not nested
        TPFSdk.getInstance().onCommonResultEx(0, "ok", "K", new JSONObject("{\"Extra\":[1],\"OrderId\":\"o\"}"));
        r = await("OnCommonResult");
        assertTrue(r.get("Extra") instanceof JSONArray && "o".equals(r.getString("OrderId")));
    }

    @Test
    public void deviceAndAppGettersAnswerFromDeviceAndConfig() throws Exception {
        // The device id must be non-empty and stay the same between calls.
        String id = TPFSdkInnerApi.getDeviceId();
        assertTrue(!id.isEmpty() && id.equals(TPFSdkInnerApi.getDeviceId()));
        assertEquals(Build.BRAND, TPFSdkInnerApi.getDeviceBrand());
        assertEquals("", TPFSdkInnerApi.getAndroidId());
        // The package info is changed in place, so the getters below read the new version name and
        // metadata.
        PackageInfo pkg = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        pkg.versionName = "1.2.3";
        pkg.applicationInfo.metaData = new Bundle();
        pkg.applicationInfo.metaData.putInt("GAME_ID", 42);
        assertEquals("1.2.3", TPFSdkInnerApi.getAppVersion());
        assertEquals(42, TPFSdkInnerApi.getMetaDataValue("GAME_ID"));
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("wifi", TPFSdkInnerApi.getNetworkType());
        // JSONObject.toString escapes "/" as "\/", so the escapes are removed before comparing.
        assertEquals("{\"regionIndex\":0,\"host\":\"http://127.0.0.1:18765\"}",
                new JSONObject(TPFSdkInnerApi.getEnvironConfig()).toString().replace("\\/", "/"));
        // switchEnv also rewrites the static TPFUrl host, so the next line sees port 18766, and
        // the env is switched back afterward for the rest of the run.
        TPFSdkInnerApi.switchEnv("{\"regionIndex\":2,\"host\":\"http://127.0.0.1:18766\"}");
        assertEquals(2, new JSONObject(TPFSdkInnerApi.getEnvironConfig()).getInt("regionIndex"));
        assertEquals("http://127.0.0.1:18766", TPFUrl.Host.NEW_TPF_PROXY);
        TPFSdkInnerApi.switchEnv("{\"regionIndex\":0,\"host\":\"http://127.0.0.1:18765\"}");
        JSONObject notch = new JSONObject(TPFSdkInnerApi.getNotchInfo());
        assertTrue(!notch.getBoolean("notchState") && notch.getInt("notchHeight") == 0);
    }

    @Test
    public void wiredLinkOnDeviceWithoutWifiGivesSignalLevelZero() {
        // With only an ethernet link and no wifi service, the network type is still reported as
        // "wifi" and the signal level is 0.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_ETHERNET,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).removeSystemService(Context.WIFI_SERVICE);
        assertEquals("wifi", TPFSdkInnerApi.getNetworkType());
        assertEquals(0, TPFSdkInnerApi.getSignalStrengthLevel());
    }

    @Test
    public void trackedEventIsStoredInTheEventTable() throws Exception {
        // The event is stored off the calling thread, so the table is polled for up to 10 s.
        TPFSdkInnerApi.trackEvent("level_up", "{\"level\":3}");
        for (int i = 0; i < 100; i++) {
            // Up to 1000 stored events are read back as a JSON array under "array".
            JSONArray rows = (JSONArray) EventStore.getInstance().queryEvents(1000).get("array");
            for (int j = 0; j < rows.length(); j++) {
                JSONObject e = rows.getJSONObject(j);
                if ("level_up".equals(e.optString("event"))) {
                    assertEquals(3, e.getJSONObject("context").getInt("level"));
                    // The stored context also carries the device id.
                    assertEquals(TPFSdkInnerApi.getDeviceId(), e.getJSONObject("context").getString("deviceId"));
                    return;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("event not stored");
    }
}
