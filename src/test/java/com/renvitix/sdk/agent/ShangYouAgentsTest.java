/*
 * Drives the game-side agents the way the sdkbridge host runs them, against a local BackendServer
 * built from the app's tpf_sdk.config asset. setUp tees System.out into a buffer, starts the
 * server, taps the privacy screen's second button and builds the player activity from the intent
 * that button starts. Each test reaches an agent through the player and then reads what the game
 * was told from the "UnitySendMessage" lines in that buffer. The seen offset is shared across
 * message() calls, so each printed message is consumed at most once, in the order the test asks
 * for them.
 */
package com.renvitix.sdk.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.dallania.sdkbridge.BasePlayerActivity;
import com.dallania.sdkbridge.SdkBridgeApplication;
import com.dallania.sdkbridge.config.SdkConfig;
import com.dallania.sdkbridge.config.UserInfo;
import com.telvonix.backend.BackendServer;
import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.unity.TPFUnitySdk;
import com.telvonix.sdk.util.EncryptUtils;
import com.telvonix.sdk.vivo.VivoReviewDialog;
import com.telvonix.sdk.web.GameWebActivity;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.Properties;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The agents as the sdkbridge host drives them, the SDK, the vivo stand-ins and the stand-in server on loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkBridgeApplication.class)
public class ShangYouAgentsTest {
    /**
     * The real stdout, kept so tearDown can restore it and so the tee can keep echoing to it.
     */
    private final PrintStream stdout = System.out;
    /**
     * Everything printed since setUp; message() scans it from the seen offset on.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private int seen;
    private final Properties config = new Properties();
    private BackendServer backend;
    private ShangYouPrivacyActivity privacy;
    private Intent entered;
    private BasePlayerActivity player;

    @Before
    public void setUp() throws Exception {
        // Each byte goes to both the buffer and the console, and the PrintStream flushes
        // automatically, so lines reach the buffer while a test is polling.
        System.setOut(new PrintStream(new FilterOutputStream(stdout) {
            @Override
            public void write(int b) {
                printed.write(b);
                stdout.write(b);
            }
        }, true));
        // One Properties object feeds the server, order() and the review test's restore step, so
        // all three agree on app id, keys and hosts.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("tpf_sdk.config")) {
            config.load(in);
        }
        backend = new BackendServer(config);
        backend.start();
        // setup() runs the privacy activity up to the resumed state, so its content view exists
        // before the next line reads it.
        privacy = Robolectric.buildActivity(ShangYouPrivacyActivity.class).setup().get();
        ViewGroup screen = (ViewGroup) ((ViewGroup) privacy.findViewById(android.R.id.content)).getChildAt(0);
        // The second child of the privacy layout's root is the button the tests treat as
        // agreement; clicking it finishes the activity and starts the player.
        screen.getChildAt(1).performClick();
        entered = shadowOf(privacy).getNextStartedActivity();
        // The player is built from the captured intent, so it receives whatever extras the privacy
        // screen put on it.
        player = Robolectric.buildActivity(BasePlayerActivity.class, entered).setup().get();
        // Runs the main looper so the agents' init messages are printed before a test starts
        // reading.
        idle();
    }

    @After
    public void tearDown() {
        // Stopping the server here frees its port for the next test's setUp.
        backend.stop();
        System.setOut(stdout);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T> T agent(Class<T> type) {
        // Agents are registered under their class's full name; cast() throws if the player holds a
        // different type under that name.
        return type.cast(player.getAgent(type.getName()));
    }

    /** The message of the game's next "<object> <method>" call, waiting up to 10 s (server answers come on other threads). */
    private String message(String call) throws InterruptedException {
        // The limit is 200 polls of 50 ms, which gives the 10 s wait.
        for (int i = 0; i < 200; i++) {
            idle();
            String out = printed.toString();
            int at = out.indexOf("UnitySendMessage " + call + " ", seen);
            // A match counts only once its line has ended, so a message that is still being
            // printed is not cut short.
            if (at >= 0 && out.indexOf('\n', at) > 0) {
                // Advancing seen to that newline makes a later search for the same call find the
                // next message, not this one.
                seen = out.indexOf('\n', at);
                // The skipped prefix is 18 characters: 17 for "UnitySendMessage " plus the space
                // after the call. For "PayAgent recvPayFail" that leaves only the text up to the
                // newline.
                return out.substring(at + call.length() + 18, seen);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the game got no " + call);
    }

    private void login() throws Exception {
        agent(ShangYouAccountAgent.class).callLogin("");
        message("AccountAgent recvLogin");
    }

    /** What the game's server makes for one item (server to server, signed with the pay key): {"OrderId", "Extra"}. */
    private String order() throws Exception {
        // The signed query ends with "&"; item_name and sign are appended after it and are not
        // part of what is signed.
        String query = "account=" + TPFUnitySdk.getInstance().getUserId() + "&app_id=" + config.getProperty("tpf_app_id")
                + "&item_id=p1&pay_id=12&pf_id=vivo&pk_id=12&total_price=600&";
        // The sign is the MD5 of the query followed by the MD5 of the pay key.
        String sign = EncryptUtils.encryptMD5ToString(query + EncryptUtils.encryptMD5ToString(config.getProperty("tpf_pt_key")));
        try (InputStream in = new URL(config.getProperty("tpf_pay_host") + "/pre_buy_request?" + query + "item_name=Gem&sign=" + sign).openStream()) {
            JSONObject answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // The server's order_id and extra are reshaped into the JSON that doPay takes as its
            // last argument.
            return new JSONObject().put("OrderId", answer.getString("order_id")).put("Extra", answer.getString("extra")).toString();
        }
    }

    @Test
    public void agreeEntersTheGameAndEveryAgentInits() throws Exception {
        assertTrue(privacy.isFinishing());
        assertEquals(BasePlayerActivity.class.getName(), entered.getComponent().getClassName());
        for (String agent : new String[]{"AccountAgent", "AdAgent", "PayAgent", "SpecialAgent"}) {
            // Each of the four agents must report an empty init-success message.
            assertEquals("", message(agent + " recvSdkInitSuccess"));
        }
    }

    @Test
    public void loginLogoutAndAFailedLogin() throws Exception {
        ShangYouAccountAgent account = agent(ShangYouAccountAgent.class);
        account.callLogin("");
        JSONObject user = new JSONObject(message("AccountAgent recvLogin"));
        assertEquals(TPFUnitySdk.getInstance().getUserId(), user.getString("UserId"));
        assertEquals(TPFUnitySdk.getInstance().getToken(), user.getString("Token"));
        account.callLogout("");
        assertEquals("", message("AccountAgent recvLogout"));
        // With the server down the next login cannot be authenticated, and the game is told "5".
        backend.stop();
        account.callLogin("");
        assertEquals("5", message("AccountAgent recvLoginFail"));
    }

    @Test
    public void payFailsUnpaidAndSucceedsWhenPaid() throws Exception {
        login();
        ShangYouPayAgent pay = agent(ShangYouPayAgent.class);
        String order = order();
        String id = new JSONObject(order).getString("OrderId");
        pay.doPay("g1", "p1", "Gem", "6", order);
        // Without the paid flag the pay call fails; the message carries the game's order g1 and
        // the server's order id.
        assertEquals("{\"orderId\":\"g1\",\"msg\":\"\",\"sdkOrderId\":\"" + id + "\"}", message("PayAgent recvPayFail"));
        // paid is a static flag on VivoUnionSDK, so it is reset in finally to keep it from leaking
        // into later tests.
        VivoUnionSDK.paid = true;
        try {
            pay.doPay("g1", "p1", "Gem", "6", order);
            assertEquals("{\"orderId\":\"g1\",\"productId\":\"p1\",\"sdkOrderId\":\"" + id + "\"}", message("PayAgent recvPaySuccess"));
        } finally {
            VivoUnionSDK.paid = false;
        }
    }

    @Test
    public void historyOrdersAreThePaidOrdersOnTheServer() throws Exception {
        ShangYouPayAgent pay = agent(ShangYouPayAgent.class);
        // Logging out first makes the empty-history case "[]" independent of setUp's state.
        agent(ShangYouAccountAgent.class).callLogout("");
        message("AccountAgent recvLogout");
        pay.callGetHistoryOrders("");
        assertEquals("[]", message("PayAgent recvHistoryOrders"));
        login();
        String paid = new JSONObject(order()).getString("OrderId");
        // A second order that is never marked paid must not show up in the history.
        order();
        backend.markPaid(paid);
        pay.callGetHistoryOrders("");
        assertEquals("[{\"orderId\":\"" + paid + "\",\"productId\":\"p1\"}]", message("PayAgent recvHistoryOrders"));
    }

    @Test
    public void exitConfirmedFinishesThePlayer() {
        agent(ShangYouSpecialAgent.class).callShowExitDialog();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The agent then ends the process; here System.exit throws instead.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Turning the exit into an exception stops the test JVM from ending and lets the
                // test see that exit was reached.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            // Reached only if clicking the confirm button never calls System.exit.
            fail("no exit");
        } catch (SecurityException expected) {
            assertTrue(player.isFinishing());
        } finally {
            System.setSecurityManager(null);
        }
    }

    @Test
    public void rewardVideoLoadShowCompleteCloseAndAFailedShow() throws Exception {
        ShangYouAdAgent ads = agent(ShangYouAdAgent.class);
        assertFalse(ads.callIsAdReady("video_1", "RewardVideo"));
        // The ad list comes from the host's "adConfigs" parameter, read through SdkConfig.
        ads.callLoadAllAd(SdkConfig.getInstance().preReadParam("adConfigs", player));
        idle();
        assertTrue(ads.callIsAdReady("video_1", "RewardVideo"));
        ads.callShowAd("video_1", "RewardVideo");
        assertEquals("video_1", message("AdAgent recvAdComplete"));
        // A shown ad stays not ready until it is closed and loaded again.
        assertFalse(ads.callIsAdReady("video_1", "RewardVideo"));
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals("video_1", message("AdAgent recvAdClose"));
        idle();
        assertTrue(ads.callIsAdReady("video_1", "RewardVideo"));
        // A second show of one load fails; the agent tells the game and loads again.
        ads.callShowAd("video_1", "RewardVideo");
        ads.callShowAd("video_1", "RewardVideo");
        assertEquals("video_1", message("AdAgent recvAdFail"));
        idle();
        // The reload asks for the type by name, as the game's config does.
        String load = null;
        // The last matching log entry wins, so this checks the reload rather than the first load.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShangYouAdAgent"))
            if (item.msg.startsWith("callLoadAd")) load = item.msg;
        assertEquals("callLoadAdRewardVideo", load);
        assertTrue(ads.callIsAdReady("video_1", "RewardVideo"));
    }

    @Implements(VivoUnionSDK.class)
    public static class RoleReports {
        /**
         * Counts reportRoleInfo calls while this shadow replaces VivoUnionSDK;
         * instrumentedPackages is what lets Robolectric shadow that package.
         */
        static int count;

        @Implementation
        protected static void reportRoleInfo(VivoRoleInfo role) {
            count++;
        }
    }

    @Test
    @Config(shadows = RoleReports.class, instrumentedPackages = "com.vivo.unionsdk.open")
    public void enterGameReportsTheRole() throws Exception {
        // userInfo is a static field, so these role fields are what callEnterGame reads.
        UserInfo user = BasePlayerActivity.userInfo;
        user.RoleId = "r1";
        user.RoleName = "Hero";
        user.RoleLevel = "3";
        user.ServerId = "s9";
        user.ServerName = "Nine";
        agent(ShangYouSpecialAgent.class).callEnterGame();
        idle();
        JSONObject role = new JSONObject(TPFUnitySdk.getInstance().getSubmitInfo());
        // The server id is submitted under the key RegionId.
        assertEquals("s9", role.getString("RegionId"));
        assertEquals("Hero", role.getString("RoleName"));
        assertEquals(1, RoleReports.count);
    }

    @Test
    public void customerServiceOpensTheWebPage() {
        agent(ShangYouSpecialAgent.class).callCustomerService("");
        idle();
        Intent web = shadowOf(player).getNextStartedActivity();
        assertEquals(GameWebActivity.class.getName(), web.getComponent().getClassName());
        // The page must point at the local server's service path with a data parameter.
        assertTrue(web.getStringExtra("url").startsWith("http://127.0.0.1:18765/service?data="));
    }

    @Test
    public void reviewOpensTheDialogForTheNamedAppIds() {
        ShangYouSpecialAgent special = agent(ShangYouSpecialAgent.class);
        special.callReview();
        idle();
        // With the configured app id, callReview shows no review dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof VivoReviewDialog);
        TPFSdkInfo sdkConfig = TPFSdk.getInstance().getTpfConfig();
        // This app id is one that does get the dialog; the finally block puts the configured id
        // back, because the SDK config outlives this test.
        sdkConfig.put("tpf_app_id", "1000003");
        try {
            special.callReview();
            idle();
            assertTrue(ShadowDialog.getLatestDialog() instanceof VivoReviewDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            sdkConfig.put("tpf_app_id", config.getProperty("tpf_app_id"));
        }
    }
}
