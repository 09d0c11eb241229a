/*
 * Stand-in for the vivo union SDK's com.vivo.unionsdk.open.VivoUnionSDK (sign-in and billing; the vendor SDK
 * cannot be had here). No network: login answers one stand-in account derived from the app package, pay
 * answers unpaid (code -2) unless a test sets paid, exit asks with a plain two-button dialog.
 * Callbacks come later on the main looper, as from the real, asynchronous SDK.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

public class VivoUnionSDK {

    /** Tests only: true makes pay answer 0 (paid); false (default) answers -2, a failure. */
    public static boolean paid;

    private static VivoAccountCallback accountCallback;

    private static void later(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static String hex(String seed) {
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    public static void onPrivacyAgreed(Context context) {
        // Nothing to start here: the stand-in collects no device data.
    }

    public static void setDynamicShortcuts(Context context, boolean enable, final DynamicShortcutsCallback callback) {
        // No shortcut is made; 0 reports the request as handled.
        later(() -> callback.onDynamicShortcutsStatus(0));
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        final String openId = hex("vivo-account:" + activity.getPackageName());
        later(() -> {
            if (accountCallback != null) {
                accountCallback.onVivoAccountLogin("vivo_" + openId.substring(0, 8), openId, hex("vivo-token:" + openId));
            }
        });
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setCancelable(false)
                .setPositiveButton("Exit", (d, w) -> callback.onExitConfirm())
                .setNegativeButton("Cancel", (d, w) -> callback.onExitCancel())
                .show();
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, final VivoPayCallback callback) {
        final boolean ok = paid;
        final OrderResultInfo result = new OrderResultInfo(ok ? hex("vivo-trans:" + payInfo.cpOrderNo) : "");
        later(() -> callback.onVivoPayResult(ok ? 0 : -2, result));
    }

    public static void payNowV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int payType) {
        payV2(activity, payInfo, callback);
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        // No vivo server to report to.
    }

    public static void getChannelInfo(final ChannelInfoCallback callback) {
        // The stand-in APK carries no vivo channel file, so the channel info is empty.
        later(() -> callback.onReadResult(""));
    }

    public static void getRealNameInfo(Activity activity, final VivoRealNameInfoCallback callback) {
        // The stand-in account is a verified adult of 18.
        later(() -> callback.onGetRealNameInfoSucc(true, 18));
    }

    public static void jumpGameCenter(Activity activity) {
        // No vivo game center app here.
    }

    public static void queryMissOrderResult(String orderNo) {
        // Orders never go missing: pay answers every order at once.
    }

    public static void reportOrderComplete(List<String> transNos, boolean fromMissOrder) {
        // No vivo server to acknowledge to.
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        // No missed orders are ever reported (see queryMissOrderResult).
    }
}
