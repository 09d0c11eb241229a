/*
 * Exercises the vivo user functions through the shared GameHost: login and logout, a failing
 * server signature, the exit dialog, payment, real-name queries, extra data and the review dialog.
 * GameHost and the SDK's login state outlive each method, so loggedIn logs in only when TPFLogin
 * reports no login. Tests that change tpf_login_app_key, tpf_app_id or VivoUnionSDK.paid restore
 * them in finally blocks. Results are matched by event and ErrorCode through GameHost.await.
 */
package com.telvonix.sdk.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ImageView;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.TPFSdkInnerApi;
import com.telvonix.sdk.net.login.TPFLogin;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VivoUserTest {

    @AfterClass
    public static void stopHost() {
        GameHost.stop();
    }

    private static GameHost loggedIn() throws Exception {
        GameHost h = GameHost.get();
        // A second login while logged in yields no result, so awaiting one here would time out;
        // hence the check.
        if (!TPFLogin.getInstance().isLogin()) {
            TPFSdkInnerApi.login();
            h.await("OnLoginResult", 4);
            h.results.clear();
        }
        return h;
    }

    @Test
    public void loginAuthsTheVivoAccountAndRefusesASecondLogin() throws Exception {
        GameHost h = GameHost.get();
        // Logs out first, awaiting code 8, so login starts from a known state whatever an earlier
        // method left.
        TPFSdkInnerApi.logout();
        h.await("OnLogoutResult", 8);
        TPFSdkInnerApi.login();
        JSONObject r = h.await("OnLoginResult", 4);
        assertFalse(r.getJSONObject("Extra").getString("UserId").isEmpty());
        assertTrue(TPFLogin.getInstance().isLogin());
        h.results.clear();
        // The repeat login must produce no callback; idle, a 300 ms sleep and idle again give any
        // answer time to arrive before the empty check.
        TPFSdkInnerApi.login();
        GameHost.idle();
        Thread.sleep(300);
        GameHost.idle();
        assertTrue(h.results.isEmpty());
    }

    @Test
    public void failedServerAuthReachesTheGameAsFailure() throws Exception {
        GameHost h = loggedIn();
        TPFSdkInnerApi.logout();
        // A wrong app key makes login fail with code 5 "sign error". The finally restores the key
        // so the closing login, and later methods, get code 4.
        TPFSdk.getInstance().getTpfConfig().put("tpf_login_app_key", "wrong");
        try {
            TPFSdkInnerApi.login();
            assertEquals("sign error", h.await("OnLoginResult", 5).getString("ErrorMsg"));
            assertFalse(TPFLogin.getInstance().isLogin());
        } finally {
            TPFSdk.getInstance().getTpfConfig().put("tpf_login_app_key", "demo_login_app_key");
        }
        TPFSdkInnerApi.login();
        h.await("OnLoginResult", 4);
    }

    @Test
    public void exitAsksAndAnswersTheChoice() throws Exception {
        GameHost h = GameHost.get();
        // Each pair is a dialog button and the OnExitResult code it must yield: positive gives 33,
        // negative gives 34.
        int[][] cases = {{DialogInterface.BUTTON_POSITIVE, 33}, {DialogInterface.BUTTON_NEGATIVE, 34}};
        for (int[] c : cases) {
            TPFSdkInnerApi.exit();
            GameHost.idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.getButton(c[0]).performClick();
            h.await("OnExitResult", c[1]);
        }
    }

    @Test
    public void payChecksItsFieldsAndReportsTheVivoAnswer() throws Exception {
        GameHost h = loggedIn();
        TPFSdkInnerApi.pay("{\"OrderId\":\"o1\",\"ProductName\":\"Gems\",\"Amount\":\"600\"}");
        // Lacking ProductDesc and Extra, the order is refused with code -4 "pay param error".
        assertEquals("pay param error", h.await("OnPayResult", -4).getString("ErrorMsg"));
        String order = "{\"OrderId\":\"o2\",\"ProductName\":\"Gems\",\"ProductDesc\":\"60 gems\",\"Amount\":\"600\","
                + "\"Extra\":\"{\\\"Sign\\\":\\\"s\\\",\\\"NotifyUrl\\\":\\\"http://127.0.0.1:18765/notify\\\"}\"}";
        TPFSdkInnerApi.pay(order);
        // With all fields, the answer is code 11 with SdkErrCode -2 and the order id. Setting
        // VivoUnionSDK.paid turns the same order into code 10, and finally resets the flag.
        JSONObject r = h.await("OnPayResult", 11);
        assertEquals("-2", r.getString("SdkErrCode"));
        assertEquals("o2", r.getString("OrderId"));
        VivoUnionSDK.paid = true;
        try {
            TPFSdkInnerApi.pay(order);
            h.await("OnPayResult", 10);
        } finally {
            VivoUnionSDK.paid = false;
        }
    }

    @Test
    public void realNameQueryGivesTheAgeAndVerifyIsNotSupported() throws Exception {
        GameHost h = loggedIn();
        TPFSdkInnerApi.queryRealName("{}");
        // queryRealName answers code 10062 with Age 18, while realNameVerify answers code 10064.
        assertEquals("18", h.await("OnRealNameResult", 10062).getString("Age"));
        TPFSdkInnerApi.realNameVerify("{}");
        h.await("OnRealNameResult", 10064);
    }

    @Test
    public void extraDataUserInfoAndGameCenter() throws Exception {
        GameHost h = loggedIn();
        // Role report and game center answer nothing; channel info and user info answer.
        TPFSdkInnerApi.submitExtraData("{\"type\":\"reportRoleInfo\",\"RoleId\":\"r1\",\"RoleLevel\":\"3\","
                + "\"RoleName\":\"Ann\",\"ServerName\":\"S1\",\"ServerId\":\"1\"}");
        TPFSdkInnerApi.openGameCenter();
        TPFSdkInnerApi.submitExtraData("{\"type\":\"getChannelInfo\"}");
        TPFSdkInnerApi.getUserInfo();
        // The role report and openGameCenter add no result, so exactly two arrive: code 0 for
        // GetChannelInfo and 10070 for user info with an empty adid.
        assertEquals("CommonEventKey_GetChannelInfo", h.await("OnCommonResult", 0).getString("CommonEventKey"));
        assertEquals("", h.await("OnCommonResult", 10070).getJSONObject("Extra").getString("adid"));
        assertEquals(2, h.results.size());
    }

    @Test
    public void reviewDialogForItsAppIds() throws Exception {
        GameHost h = GameHost.get();
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                + h.activity.getPackageName() + "&th_name=need_comment")).setPackage("com.bbk.appstore");
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "com.bbk.appstore";
        ri.activityInfo.name = "Store";
        // Gives the market intent a resolvable store activity so the review button's started
        // intent can be compared.
        shadowOf(h.activity.getPackageManager()).addResolveInfoForIntent(store, ri);
        // Each case is an app id, the tips drawable expected and the button to press; a zero
        // drawable means no review dialog is expected for that id.
        int[][] cases = {{VivoUser.YQQS, R.drawable.tpf_icon_review_tips_yqqs, R.id.btn_review},
                {1000012, R.drawable.tpf_icon_review_tips, R.id.btn_close_review}, {10086, 0, 0}};
        try {
            for (int[] c : cases) {
                TPFSdk.getInstance().getTpfConfig().put("tpf_app_id", String.valueOf(c[0]));
                TPFSdkInnerApi.rateApp();
                GameHost.idle();
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (c[1] == 0) {
                    // With no dialog expected, the latest dialog may be null, another kind, or a
                    // review dialog already dismissed in an earlier case.
                    assertTrue(dialog == null || !(dialog instanceof VivoReviewDialog) || !dialog.isShowing());
                    continue;
                }
                assertTrue(dialog instanceof VivoReviewDialog && dialog.isShowing());
                ImageView tips = dialog.findViewById(R.id.iv_review_tips);
                assertEquals(c[1], shadowOf(tips.getDrawable()).getCreatedFromResId());
                dialog.findViewById(c[2]).performClick();
                assertFalse(dialog.isShowing());
                Intent started = shadowOf(h.activity).getNextStartedActivity();
                // Only the review button starts the store intent; the close button must start
                // nothing.
                if (c[2] == R.id.btn_review) {
                    assertEquals(store.getData(), started.getData());
                    assertEquals("com.bbk.appstore", started.getPackage());
                } else {
                    assertNull(started);
                }
            }
        } finally {
            // tpf_app_id goes back to 10086, the same value the last case sets.
            TPFSdk.getInstance().getTpfConfig().put("tpf_app_id", "10086");
        }
        // Neither the review path nor the close path sends a result to the game.
        assertTrue(h.results.isEmpty());
    }
}
