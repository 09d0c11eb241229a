/*
 * Exercises the Cocos-facing layer. TPFLaunchActivity shows a splash and then starts
 * TPFCocosActivity. TPFCocosActivity and TPFActivity forward lifecycle calls, results and touches
 * to the SDK. TPFAndroidNDKHelper provides static entry points. setUp registers the helper with
 * the application and routes every callback into the shared got list from TPFUnitySdkTest, which
 * its await reads. Idling the looper for a time span moves the clock, so the splash delay can run
 * out.
 */
package com.telvonix.sdk.cocos;

import static com.telvonix.sdk.unity.TPFUnitySdkTest.await;
import static com.telvonix.sdk.unity.TPFUnitySdkTest.got;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;

import com.telvonix.backend.BackendServer;
import com.telvonix.sdk.R;
import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.cocos.ndk.TPFAndroidNDKHelper;
import com.telvonix.sdk.listen.TPFDefaultActivityListener;
import com.telvonix.sdk.unity.TPFUnitySdkTest;
import com.telvonix.sdk.util.SPUtils;
import com.telvonix.sdk.util.TPFLog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Cocos front as a game drives it: its Application calls the helper's hooks, the activities run, C++ calls the helper. */
@RunWith(RobolectricTestRunner.class)
public class CocosFrontTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * fromIcon carries both an extra and a data URI. The URI later reaches the game activity as
     * the launcher info extra, and the extra shows which intent the SDK keeps as the launch
     * intent.
     */
    private final Intent fromIcon = new Intent(app, TPFLaunchActivity.class).putExtra("from", "icon").setData(Uri.parse("tpfgame://open"));

    @Before
    public void setUp() {
        TPFAndroidNDKHelper.onCreate(app);
        // got is static and shared, so it is cleared before this test's callback is added.
        got.clear();
        TPFAndroidNDKHelper.addCallback((event, json) -> got.add(new String[]{event, json}));
    }

    @Test
    public void launchActivityReachesLaunchHooksAndRecordsItsStartIntent() {
        // With debug logging on, the SDK logs each launch hook under the TPFSdk tag, and the test
        // collects the first word of each log line.
        TPFLog.setDebugEnable(true);
        ActivityController<TPFLaunchActivity> launch = Robolectric.buildActivity(TPFLaunchActivity.class, fromIcon).setup();
        // A new intent, then pause, stop and destroy, so each hook fires once and in this order.
        launch.newIntent(new Intent(app, TPFLaunchActivity.class).putExtra("from", "push")).pause().stop().destroy();
        // Running 10 s of clock after destroy shows that the splash timer does not start the game
        // once the launch activity is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull("started after the launch activity was gone", shadowOf(launch.get()).getNextStartedActivity());
        List<String> hooks = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TPFSdk")) {
            hooks.add(item.msg.split(" ")[0]);
        }
        assertEquals(Arrays.asList("onLaunchCreate", "onLaunchStart", "onLaunchResume", "onLaunchNewIntent",
                "onLaunchPause", "onLaunchStop", "onLaunchDestroy"), hooks);
        // Only the first start intent is kept; the later push intent from newIntent does not
        // replace it.
        assertEquals("icon", TPFSdk.getInstance().getLaunchIntent().getStringExtra("from"));
    }

    @Test
    public void launchActivityShowsSplashThenStartsGameActivity() throws Exception {
        TPFLaunchActivity launch = Robolectric.buildActivity(TPFLaunchActivity.class, fromIcon).setup().get();
        assertNotNull(((ImageView) launch.findViewById(R.id.tpf_splash_img)).getDrawable());
        // 3000 ms of clock is enough for the splash to end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * 1500));
        Intent game = shadowOf(launch).getNextStartedActivity();
        assertEquals(TPFCocosActivity.class.getName(), game.getComponent().getClassName());
        // The launch URI is handed over as a string under this extra key.
        assertEquals("tpfgame://open", game.getStringExtra("com.telvonix.sdk.app.launcher.activity.info"));
        assertTrue(launch.isFinishing());
        // The end of the splash is also reported to the game as a common result.
        await("OnCommonResult", "CommonEventKey_Splash_End");
    }

    @Test
    public void secondLaunchInOneProcessHandsOnItsOwnLink() {
        // The first launch in this process runs to its end. The second, with a different URI, must
        // pass on its own URI rather than the first one's.
        Robolectric.buildActivity(TPFLaunchActivity.class, fromIcon).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        TPFLaunchActivity second = Robolectric.buildActivity(TPFLaunchActivity.class,
                new Intent(app, TPFLaunchActivity.class).setData(Uri.parse("crystalgame://open?room=88"))).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("crystalgame://open?room=88",
                shadowOf(second).getNextStartedActivity().getStringExtra("com.telvonix.sdk.app.launcher.activity.info"));
    }

    @Test
    public void launchActivityLeftDuringSplashGoesOnWhenRestarted() {
        ActivityController<TPFLaunchActivity> c = Robolectric.buildActivity(TPFLaunchActivity.class, fromIcon).setup();
        // The activity is left 1000 ms into the splash. While it is stopped, 10 s of clock start
        // nothing. After restart and resume, the game activity starts exactly once and the launch
        // activity finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        c.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        c.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(TPFCocosActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        assertNull("started twice", shadowOf(c.get()).getNextStartedActivity());
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void gameActivityLifecycleResultsAndTouchesReachSdk() {
        // Records each forwarded call. The expected order is resume from setup, the touch, the
        // result for request code 7, then pause.
        final List<String> seen = new ArrayList<>();
        TPFSdk.getInstance().setActivityListener(new TPFDefaultActivityListener() {
            public void onResume() { seen.add("resume"); }
            public void onPause() { seen.add("pause"); }
            public void onActivityResult(int requestCode, int resultCode, Intent data) { seen.add("result " + requestCode); }
            public void dispatchTouchEvent(MotionEvent ev) { seen.add("touch"); }
        });
        ActivityController<TPFCocosActivity> c = Robolectric.buildActivity(TPFCocosActivity.class,
                new Intent(app, TPFCocosActivity.class).putExtra("com.telvonix.sdk.app.launcher.activity.info", "launcher-1")).setup();
        TPFCocosActivity game = c.get();
        // The launcher info extra is read into strAppLauncherInfo during creation.
        assertEquals("launcher-1", game.strAppLauncherInfo);
        long now = SystemClock.uptimeMillis();
        game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Intent web = new Intent(app, TPFActivity.class);
        game.startActivityForResult(web, 7);
        // receiveResult delivers the result to onActivityResult, which forwards it with request
        // code 7.
        shadowOf(game).receiveResult(web, Activity.RESULT_OK, null);
        c.pause();
        assertEquals(Arrays.asList("resume", "touch", "result 7", "pause"), seen);
    }

    @Test
    public void tpfActivityHoldsSdkContextWhileResumedAndRestoresItsOrientation() {
        TPFCocosActivity game = Robolectric.buildActivity(TPFCocosActivity.class).setup().get();
        ActivityController<TPFActivity> c = Robolectric.buildActivity(TPFActivity.class).setup();
        TPFActivity screen = c.get();
        int created = screen.getRequestedOrientation();
        // While TPFActivity is resumed it is the SDK context. Pausing hands the context back to
        // the game activity, and resuming takes it again.
        assertEquals(screen, TPFSdk.getInstance().getContext());
        c.pause();
        assertEquals(game, TPFSdk.getInstance().getContext());
        // The orientation is changed while paused, and resuming must restore the one recorded
        // after creation.
        screen.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        c.resume();
        assertEquals(created, screen.getRequestedOrientation());
        assertEquals(screen, TPFSdk.getInstance().getContext());
    }

    @Test
    public void helperLoginGivesOnLoginResult() throws Exception {
        Robolectric.buildActivity(TPFCocosActivity.class).setup();
        // The server is stopped in finally so that a failed assertion does not leave it running.
        BackendServer server = TPFUnitySdkTest.backend();
        try {
            // initAfterUserAgreed runs first. login then returns true, and the result arrives
            // later through the callback with ErrorCode 4.
            TPFAndroidNDKHelper.initAfterUserAgreed();
            assertTrue(TPFAndroidNDKHelper.login());
            assertEquals(4, await("OnLoginResult", null).getInt("ErrorCode"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void helperCallsReachTheirResults() throws Exception {
        TPFCocosActivity game = Robolectric.buildActivity(TPFCocosActivity.class).setup().get();
        // plugInDeviceFacades supplies the device data, so getOAID answers oaid-1.
        TPFUnitySdkTest.plugInDeviceFacades();
        assertTrue(TPFAndroidNDKHelper.getOAID());
        assertEquals("oaid-1", await("OnCommonResult", "CommonEventKey_GET_OAID").getString("oaid"));
        // The target app opens this package's application details settings page.
        TPFAndroidNDKHelper.jumpToSystemSettings("app");
        Intent settings = shadowOf(game).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + game.getPackageName(), settings.getDataString());
        try {
            // An unknown target throws IllegalArgumentException and starts nothing.
            TPFAndroidNDKHelper.jumpToSystemSettings("bogus");
            fail("bogus accepted");
        } catch (IllegalArgumentException expected) {
            assertNull(shadowOf(game).getNextStartedActivity());
        }
    }

    @Test
    public void helperShowInputDialogFiltersAndReturnsTypedText() throws Exception {
        Robolectric.buildActivity(TPFCocosActivity.class).setup();
        // With Types letter, the appended digit 1 is filtered out, so ab plus 1 and c ends as abc.
        TPFAndroidNDKHelper.showInput("{\"Text\":\"ab\",\"Types\":\"letter\"}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.edit_text);
        assertEquals("ab", edit.getText().toString());
        edit.getText().append("1").append("c");
        // Pressing finish closes the dialog and sends the text with ErrorCode 0.
        dialog.findViewById(R.id.finish_btn).performClick();
        assertFalse(dialog.isShowing());
        JSONObject result = await("OnCommonResult", "CommonEventKey_Soft_Input");
        assertEquals(0, result.getInt("ErrorCode"));
        assertEquals("abc", result.getString("Text"));
    }

    @Test
    public void helperSetAdPersonalizedTakesAStaticCallFromNativeCode() throws Exception {
        // C++ calls every helper method as a static one
        TPFAndroidNDKHelper.class.getMethod("setAdPersonalized", String.class).invoke(null, "close");
        // The value close is stored as 1 under AdPersonalized in SPUtils; the 0 is only the
        // default for an absent key.
        assertEquals(1, SPUtils.getInstance().getInt("AdPersonalized", 0));
    }
}
