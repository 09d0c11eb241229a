/*
 * Robolectric tests that drive the SDK's web page flow from the game side through TPFSdkInnerApi,
 * plus its customer-service lookup, game language choice and the LoadingImageView animation. For a
 * full-screen page, openWeb makes the game activity start a GameWebActivity for result. The test
 * builds that activity itself, calls its clientApi JavaScript interface directly, then hands its
 * result code back to the game activity. Given a size and position, the page is instead added as a
 * WebView over the game. Every SDK result lands in the shared events list through the callback
 * added in setUp, and event() waits for and consumes them one at a time.
 */
package com.telvonix.sdk.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.telvonix.backend.BackendServer;
import com.telvonix.sdk.TPFSdkInnerApi;
import com.telvonix.sdk.util.LocaleUtils;
import com.telvonix.sdk.util.SPUtils;
import com.telvonix.sdk.unity.TPFUnityContext;
import com.telvonix.sdk.unity.TPFUnitySdk;
import com.telvonix.sdk.view.LoadingImageView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class GameWebTest {

    /**
     * Only compared with the shadow WebView's last loaded URL; Robolectric's WebView does not
     * fetch pages.
     */
    private static final String URL = "http://127.0.0.1/notice.html";

    /**
     * Each entry is the callback name, a space, then its JSON. The list is copy-on-write so
     * event() can iterate and remove entries while the callback adds more, without a
     * ConcurrentModificationException.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private TPFUnityContext game;

    @Before
    public void setUp() {
        // The SDK gets the application before the game activity is built, and the callback and
        // protocol agreement follow, so every test starts from this same order.
        TPFUnitySdk.getInstance().onCreate(RuntimeEnvironment.getApplication());
        game = Robolectric.buildActivity(TPFUnityContext.class).setup().get();
        TPFUnitySdk.getInstance().addCallback((name, json) -> events.add(name + " " + json));
        TPFSdkInnerApi.onAgreeGameProtocol();
    }

    private void idle() {
        // Runs the tasks posted to the paused main looper; openWeb, closeWeb and result delivery
        // only take effect after this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The game opens a page; returns the web activity started for it. */
    private GameWebActivity open(String json, int requestCode) {
        TPFSdkInnerApi.openWeb(json);
        idle();
        // The tests expect request code 7890123 for a page with source "tpfsdk" and 7890122
        // otherwise.
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        // Robolectric records the start but launches nothing, so the page activity is built from
        // the captured intent.
        return Robolectric.buildActivity(GameWebActivity.class, started.intent).setup().get();
    }

    /** The page calls clientApi.OnCallFunction; the result then returns to the game activity. */
    private void callFromPage(GameWebActivity web, String arg) {
        WebView webView = web.findViewById(R.id.webview);
        ((GameWebActivity) shadowOf(webView).getJavascriptInterface("clientApi")).OnCallFunction(arg);
    }

    private void returnToGame(GameWebActivity web) {
        // Delivers the page's result code to the game's onActivityResult with null data, so only
        // the code carries the outcome; idle then runs the work it posts.
        shadowOf(game).receiveResult(web.getIntent(), shadowOf(web).getResultCode(), null);
        idle();
    }

    private String event(String key) throws Exception {
        // Polls for up to 10 seconds, idling the looper every 50 ms, because some results only
        // arrive after background work such as the customer-service request. The first matching
        // entry is removed, so a second call with the same key waits for a new event.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            idle();
            for (String e : events) {
                if (e.contains(key)) {
                    events.remove(e);
                    return e;
                }
            }
        }
        throw new AssertionError("no " + key + " in " + events);
    }

    @Test
    public void landscapePageClosesFromJs() throws Exception {
        GameWebActivity web = open("{\"url\":\"" + URL + "\",\"orientation\":2}", 7890122);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, web.getRequestedOrientation());
        WebView webView = web.findViewById(R.id.webview);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        // The navigator bar "ll" is shown unless hideNavigator is set.
        assertEquals(View.VISIBLE, web.findViewById(R.id.ll).getVisibility());

        // Type 3 closes the page at once, and the game then reports CommonEventKey_WEB_URL with
        // ErrorCode 10240.
        callFromPage(web, "{\"type\":3}");
        assertTrue(web.isFinishing());
        returnToGame(web);
        // The "OnCommonResult " prefix added by the callback is stripped so the rest parses as
        // JSON.
        JSONObject r = new JSONObject(event("CommonEventKey_WEB_URL").substring("OnCommonResult ".length()));
        assertEquals(10240, r.getInt("ErrorCode"));
    }

    @Test
    public void uploadLogKeepsSdkPageOpenUntilClosed() throws Exception {
        GameWebActivity web = open("{\"url\":\"" + URL + "\",\"orientation\":1,\"hideNavigator\":true,\"source\":\"tpfsdk\"}", 7890123);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, web.getRequestedOrientation());
        assertEquals(View.GONE, web.findViewById(R.id.ll).getVisibility());
        assertEquals(View.GONE, web.findViewById(R.id.line).getVisibility());

        // Type 1 uploads the log and leaves the page open; the Upload_Log result only reaches the
        // events list after the page closes and returns to the game.
        callFromPage(web, "{\"type\":1}");
        assertFalse(web.isFinishing());
        callFromPage(web, "{\"type\":3}");
        returnToGame(web);
        assertTrue(event("CommonEventKey_Upload_Log").contains("\"ErrorCode\":0"));
        // an SDK-sourced page sends no close callback
        assertTrue(events.isEmpty());
    }

    @Test
    public void deleteAccountShowsDialogInGameLanguageThenLogsOut() throws Exception {
        // Set before the page opens so the dialog shown after return uses German text.
        TPFSdkInnerApi.setGameLanguage("de");
        GameWebActivity web = open("{\"url\":\"" + URL + "\"}", 7890122);
        // -1: the orientation of tpf_sdk.config (landscape)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, web.getRequestedOrientation());
        callFromPage(web, "{\"type\":2}");
        assertTrue(web.isFinishing());
        returnToGame(web);

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Ihre Anfrage zur Kontol\u00f6schung wurde gesendet. Sie werden jetzt abgemeldet.",
                shadowOf(dialog).getMessage().toString());
        // The negative button logs the player out, which reports OnLogoutResult with ErrorCode 8.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(event("OnLogoutResult").contains("\"ErrorCode\":8"));
    }

    @Test
    public void embeddedWebIsAddedAndRemoved() throws Exception {
        TPFSdkInnerApi.openWeb("{\"url\":\"" + URL + "\",\"orientation\":0,\"width\":300,\"height\":200,\"top\":10,\"left\":20}");
        idle();
        FrameLayout decor = (FrameLayout) game.getWindow().getDecorView();
        View last = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(last instanceof WebView);
        assertEquals(URL, shadowOf((WebView) last).getLastLoadedUrl());
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) last.getLayoutParams();
        assertEquals(300, lp.width);
        assertEquals(20, lp.leftMargin);
        assertNull(shadowOf(game).getNextStartedActivityForResult());

        // closeWeb detaches the view and sends CommonEventKey_WEB_URL; event() fails unless that
        // event arrives, but its content is not checked.
        TPFSdkInnerApi.closeWeb();
        idle();
        assertNull(last.getParent());
        event("CommonEventKey_WEB_URL");
    }

    @Test
    public void customerServiceFromServerThenCacheAndFailure() throws Exception {
        TPFSdkInnerApi.getCustomerServiceConfig();
        // With no server running, the request fails with 10181.
        assertTrue(event("CommonEventKey_Customer_Service").contains("\"ErrorCode\":10181"));

        Properties props = new Properties();
        // The relative path resolves against the module directory, which is the working directory
        // of the test run.
        try (FileInputStream in = new FileInputStream("src/main/assets/tpf_sdk.config")) {
            props.load(in);
        }
        BackendServer server = new BackendServer(props);
        server.start();
        // The URL the server answers with; the success result must carry exactly this value.
        String url = server.customerServiceUrl;
        try {
            TPFSdkInnerApi.getCustomerServiceConfig();
            JSONObject r = new JSONObject(event("CommonEventKey_Customer_Service").substring("OnCommonResult ".length()));
            assertEquals(10180, r.getInt("ErrorCode"));
            assertEquals(url, r.getJSONObject("Extra").getString("customerServiceUrl"));
        } finally {
            // Stopped in finally so a failed assertion does not leave the server running for later
            // tests.
            server.stop();
        }
        // The server is down now, yet the result still contains the URL, so it comes from the
        // value saved by the earlier success.
        TPFSdkInnerApi.getCustomerServiceConfig();
        // Android's org.json writes each / as \/ in the JSON text, so the expected URL is escaped
        // the same way before it is searched for.
        assertTrue(event("CommonEventKey_Customer_Service").contains(url.replace("/", "\\/")));
    }

    @Test
    public void languageFollowsGameChoiceAndFallsBack() {
        TPFSdkInnerApi.setGameLanguage("ja");
        assertEquals("ja", TPFSdkInnerApi.getGameLanguage());
        // With "ja" chosen, localized returns the Japanese text for tpf_web_select_image.
        assertEquals("\u753b\u50cf\u3092\u9078\u629e", LocaleUtils.localized("tpf_web_select_image"));
        TPFSdkInnerApi.setGameLanguage("ko");
        // "ko" is not accepted, so the earlier choice "ja" stays.
        assertEquals("ja", TPFSdkInnerApi.getGameLanguage());

        // nothing chosen: the system locale, zh outside CN is zh-tw, an unsupported one the default
        SPUtils.getInstance().put("tpf_game_lang", null);
        RuntimeEnvironment.setQualifiers("zh-rHK");
        // A zh locale whose region is not CN maps to zh-tw.
        assertEquals("zh-tw", TPFSdkInnerApi.getGameLanguage());
        SPUtils.getInstance().put("tpf_game_lang", null);
        RuntimeEnvironment.setQualifiers("ko-rKR");
        // An unsupported system language falls back to "en".
        assertEquals("en", TPFSdkInnerApi.getGameLanguage());
    }

    @Test
    public void chooserResultReachingARecreatedPageIsDropped() {
        GameWebActivity web = open("{\"url\":\"" + URL + "\"}", 7890122);
        // The page never opened a chooser, as after it has been recreated, so this result has
        // nothing waiting for it; the test requires only that it is dropped without closing the
        // page.
        web.onActivityResult(GameWebActivity.REQUEST_CODE_FILE_CHOOSE, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/1")));
        assertFalse(web.isFinishing());
    }

    private static Object dots(View v, String field) throws Exception {
        // Reads a private field by name, so renaming mAnimatorValue or mPath1 in LoadingImageView
        // breaks these tests.
        Field f = LoadingImageView.class.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(v);
    }

    @Test
    public void loadingDotsStopWhenRemovedAndRunWhenAddedAgain() throws Exception {
        ViewGroup parent = (ViewGroup) game.getWindow().getDecorView();
        // under Robolectric the endless animator runs two rounds when idled and ends at 1
        View loading = new LoadingImageView(game);
        parent.addView(loading);
        // Removed before any idling, so the animator must not run: the value is still 0 after two
        // seconds.
        parent.removeView(loading);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0f, dots(loading, "mAnimatorValue"));
        parent.addView(loading);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Once attached again the animation runs and, under Robolectric, ends at 1.
        assertEquals(1f, dots(loading, "mAnimatorValue"));
    }

    private static void lay(View v, int size) {
        // An EXACTLY spec forces the given size in both dimensions, and layout gives the view its
        // bounds, so the view sees a size change.
        int spec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        v.measure(spec, spec);
        v.layout(0, 0, size, size);
    }

    @Test
    public void loadingDotsFollowANewSize() throws Exception {
        View resized = new LoadingImageView(game), fresh = new LoadingImageView(game);
        lay(resized, 400);
        lay(resized, 200);
        lay(fresh, 200);
        // The view laid out at 400 and then 200 must have the same path length, within 0.01, as a
        // view laid out at 200 only. This shows the path is rebuilt on resize rather than kept
        // from the first size.
        assertEquals(new PathMeasure((Path) dots(fresh, "mPath1"), false).getLength(),
                new PathMeasure((Path) dots(resized, "mPath1"), false).getLength(), 0.01f);
    }
}
