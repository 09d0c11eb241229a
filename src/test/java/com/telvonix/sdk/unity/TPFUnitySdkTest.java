/*
 * Drives TPFUnitySdk and TPFUnityContext as a Unity game would, and checks the callbacks, stored
 * settings and SDK context they produce. setUp re-runs the Application hook, builds a fresh player
 * activity and registers a listener that records each event and JSON pair in the static got list.
 * await polls that list while idling the main looper. plugInDeviceFacades writes straight into
 * FacadeManager's private map, and backend starts a local server for the tests that need network
 * answers.
 */
package com.telvonix.sdk.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.telvonix.backend.BackendServer;
import com.telvonix.sdk.FacadeManager;
import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.facade.IDevice;
import com.telvonix.sdk.facade.IFacade;
import com.telvonix.sdk.facade.IOaid;
import com.telvonix.sdk.listen.IOaidUpdater;
import com.telvonix.sdk.listen.TPFDefaultActivityListener;
import com.telvonix.sdk.module.TPFDeviceId;
import com.telvonix.sdk.module.TPFOaid;
import com.telvonix.sdk.util.SPUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Unity front as a game drives it: its Application calls TPFUnitySdk's hooks, TPFUnityContext runs,
 * the C# side calls TPFUnitySdk and TPFUnityContext by name. Consent stays stored for the whole class,
 * so the methods run by name and the consent test comes first.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TPFUnitySdkTest {

    /**
     * Static so the static await can read it; copy-on-write so callbacks from other threads can
     * append while it is scanned. Each entry is {event, json}.
     */
    public static final List<String[]> got = new CopyOnWriteArrayList<>();
    private final TPFUnitySdk sdk = TPFUnitySdk.getInstance();
    private ActivityController<TPFUnityContext> controller;

    @Before
    public void setUp() {
        // Robolectric gives each method a new Application, so the hook is re-run against it before
        // the activity is built.
        sdk.onCreate(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(TPFUnityContext.class).setup();
        // Cleared before the new listener is added, so entries from an earlier method cannot
        // satisfy this method's await.
        got.clear();
        sdk.addCallback((event, json) -> got.add(new String[]{event, json}));
    }

    /** Waits (bounded) for a callback of this event and common event key, running posted work. */
    public static JSONObject await(String event, String key) throws Exception {
        // At most 100 rounds of 100 ms. Each round idles first so posted callbacks land, then
        // scans every recorded pair; a null key matches any CommonEventKey.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String[] c : got) {
                JSONObject json = new JSONObject(c[1]);
                if (c[0].equals(event) && (key == null || key.equals(json.optString("CommonEventKey")))) {
                    return json;
                }
            }
            Thread.sleep(100);
        }
        // fail throws, so the return after it only satisfies the compiler.
        fail("no " + event + " " + key + " in " + got.size() + " callbacks");
        return null;
    }

    /** This build configures no OAID or device-id plugin (facade types 21, 52): give the SDK one as a plugin would. */
    @SuppressWarnings("unchecked")
    public static void plugInDeviceFacades() throws Exception {
        // Reflection reaches the private map; both init calls come after the puts so the modules
        // initialise with these facades present.
        Field f = FacadeManager.class.getDeclaredField("facades");
        f.setAccessible(true);
        Map<Integer, IFacade> facades = (Map<Integer, IFacade>) f.get(FacadeManager.getInstance());
        facades.put(21, new IOaid() {
            public boolean isSupportMethod(String m) { return true; }
            public void getOAID(IOaidUpdater u) { u.onOaidUpdate("oaid-1"); }
        });
        facades.put(52, new IDevice() {
            public boolean isSupportMethod(String m) { return true; }
            public String getDeviceId() { return "device-1"; }
        });
        TPFOaid.getInstance().init();
        TPFDeviceId.getInstance().init();
    }

    /**
     * Returns a running server that the caller owns and must stop, as loginGivesOnLoginResult does
     * in finally.
     */
    public static BackendServer backend() throws Exception {
        Properties config = new Properties();
        try (FileInputStream in = new FileInputStream("src/main/assets/tpf_sdk.config")) {
            config.load(in);
        }
        BackendServer server = new BackendServer(config);
        server.start();
        return server;
    }

    @Test
    public void aConsentGatesCalls() throws Exception {
        // With consent refused, both calls still answer through the callback with ErrorMsg "not
        // agree", and GetUserInfo also carries ErrorCode -1.
        sdk.onUserProtocol(false);
        sdk.login();
        assertEquals("not agree", await("OnLoginResult", null).getString("ErrorMsg"));
        sdk.getUserInfo();
        JSONObject r = await("OnCommonResult", "CommonEventKey_GetUserInfo");
        assertEquals(-1, r.getInt("ErrorCode"));
        assertEquals("not agree", r.getString("ErrorMsg"));
        // Cleared so the await below cannot match the refused GetUserInfo result recorded above.
        got.clear();
        sdk.onUserProtocol(true);
        sdk.getUserInfo();
        // After consent the same call answers with code 10070 instead of -1.
        assertEquals(10070, await("OnCommonResult", "CommonEventKey_GetUserInfo").getInt("ErrorCode"));
    }

    @Test
    public void lifecycleAndTouchesReachActivityListeners() {
        final List<String> seen = new ArrayList<>();
        TPFSdk.getInstance().setActivityListener(new TPFDefaultActivityListener() {
            public void onResume() { seen.add("resume"); }
            public void onPause() { seen.add("pause"); }
            public void dispatchTouchEvent(MotionEvent ev) { seen.add("touch"); }
        });
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (1,1) is dispatched before pause and resume, which gives the
        // expected order touch, pause, resume.
        controller.get().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        controller.pause().resume();
        assertEquals(Arrays.asList("touch", "pause", "resume"), seen);
        assertEquals(controller.get(), TPFSdk.getInstance().getContext());
    }

    @Test
    public void loginGivesOnLoginResult() throws Exception {
        BackendServer server = backend();
        try {
            sdk.onUserProtocol(true);
            assertTrue(sdk.login());
            JSONObject r = await("OnLoginResult", null);
            // The login answer the test expects is ErrorCode 4 with a non-empty UserId, and
            // getUserId must return that same id afterwards.
            assertEquals(4, r.getInt("ErrorCode"));
            assertFalse(r.optString("UserId").isEmpty());
            assertEquals(r.optString("UserId"), sdk.getUserId());
        } finally {
            server.stop();
        }
    }

    @Test
    public void stringOverloadsMapNamesAndRefuseOthers() {
        // The name "close" is stored as 1 under AdPersonalized. An unknown name throws
        // IllegalArgumentException and leaves the stored 1 in place.
        sdk.setAdPersonalized("close");
        assertEquals(1, SPUtils.getInstance().getInt("AdPersonalized", -1));
        try {
            sdk.setAdPersonalized("bogus");
            fail("bogus accepted");
        } catch (IllegalArgumentException expected) {
            assertEquals(1, SPUtils.getInstance().getInt("AdPersonalized", -1));
        }
    }

    @Test
    public void unityContextCallsAnswerFromSdk() throws Exception {
        TPFUnityContext game = controller.get();
        // Facades go in before readDeviceIdentify and getOAID read them: device-1 comes back
        // directly, oaid-1 through an OnCommonResult callback.
        plugInDeviceFacades();
        assertEquals("12", game.getChannelID());
        assertEquals("0", game.getSubChannelID());
        assertEquals("device-1", game.readDeviceIdentify());
        game.getOAID();
        assertEquals("oaid-1", await("OnCommonResult", "CommonEventKey_Oaid").getString("oaid"));
    }
}
