/*
 * Static entry point for event reporting that forwards SDK events to EventReporter once an upload
 * configuration exists. Either init overload builds an UploadConfig, hands it to EventReporter and
 * then sets the volatile mInit flag. Until then, eventReport and gameEventReport drop their input
 * silently. eventTrack, getOAID, setSdkEventData, emitTrackEvent and onLogout forward regardless
 * of the flag. loginTrack, payTrack and payTrackForOldVersion pack their arguments into a
 * TPFSdkInfo under fixed keys and route it through eventReport, so the same two gates apply to
 * them.
 */
package com.telvonix.sdk.module;

import android.text.TextUtils;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.event.EventReporter;
import com.telvonix.sdk.event.UploadConfig;
import com.telvonix.sdk.net.login.TPFLogin;
import com.telvonix.sdk.util.TPFLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件上报代理
 */
public class TPFEventAgent {

    private static final String TAG = "TPFEventAgent";
    /**
     * Written only inside the synchronized init methods but read without a lock by the reporting
     * methods, hence volatile.
     */
    private static volatile boolean mInit;

    public static void emitTrackEvent() {
        EventReporter.flushEvents();
    }

    /**
     * 接管事件上报
     *
     * @param eventType 事件
     * @param eventData 数据
     */
    public static void eventReport(final String eventType, TPFSdkInfo eventData) {
        if (!mInit) {
            return;
        }
        // 判断插入的sdk事件是否为需要上报的事件
        if (!EventReporter.isEventEnabled(eventType)) {
            return;
        }

        switch (eventType) {
            case "login":
                EventReporter.reportLogin(true);
                break;
            case "logout":
                EventReporter.reportLogin(false);
                break;
            case "register":
                EventReporter.reportRegister();
                break;
            case "ad":
                EventReporter.reportAd(eventData);
                break;
            case "app_start":
                EventReporter.reportAppStart();
                break;
            case "login_track":
                EventReporter.reportLoginTrack(eventData);
                break;
            case "user_event":
                EventReporter.reportUserEvent(eventData);
                break;
            case "heart":
                EventReporter.startSession();
                break;
            default:
                TPFLog.w(TAG, "don't support event:" + eventType);
                break;
        }
    }

    /**
     * 自定义事件上报
     *
     * @param eventType SDK定义
     */
    public static void eventTrack(final String eventType, final String param) {
        EventReporter.reportCustomEvent(eventType, param);
    }

    public static void gameEventReport(String eventType, String eventMsg) {
        if (mInit) {
            EventReporter.reportTrade(eventType, eventMsg);
        }
    }

    public static String getOAID() {
        return EventReporter.getOaid();
    }

    /**
     * 根据配置中的 app key 初始化事件上报
     */
    public static synchronized void init() {
        if (mInit) {
            return;
        }
        String appKey = TPFSdk.getInstance().getTpfConfig().getString("tpf_event_report_app_key");
        if (TextUtils.isEmpty(appKey)) {
            return;
        }
        UploadConfig uploadConfig = new UploadConfig.Builder()
                .setToken(appKey).build();

        EventReporter.setUploadConfig(uploadConfig);
        // The flag is set only after setUploadConfig, so no event passes the gate before a configuration
        // exists.
        mInit = true;
    }

    /**
     * Builds a login_track event. The type goes out as a string under track, and result becomes
     * param2 as "0" for success or "-1" for failure. The current TPFLogin.sLogId rides under
     * extra. For example, loginTrack(2, false, "auth", 500, "120", "timeout") yields track "2",
     * param1 "120", param2 "-1", param3 "auth" and extra2 500.
     */
    public static void loginTrack(int type, boolean result, String step, int errCode, String timeSpend, String error) {
        TPFSdkInfo sdkInfo = new TPFSdkInfo();
        sdkInfo.put("type", 0);
        sdkInfo.put("track", Integer.toString(type));
        sdkInfo.put("param1", timeSpend);
        sdkInfo.put("param2", result ? "0" : "-1");
        sdkInfo.put("param3", step);
        sdkInfo.put("error", error);
        sdkInfo.put("extra", TPFLogin.sLogId);
        sdkInfo.put("extra2", errCode);
        TPFEventAgent.eventReport("login_track", sdkInfo);
    }

    /**
     * Pauses the session and clears the custom params set through setSdkEventData, so values from
     * the ended login are not attached to later events.
     */
    public static void onLogout() {
        EventReporter.pauseSession();
        EventReporter.clearCustomParams();
    }

    /**
     * 支付过程上报
     *
     * @param action  事件钩子
     * @param extra   额外数据
     * @param message 信息
     * @param result  结果
     * @param payId   支付 id，为 "0" 时使用 SDK 的支付 id
     * @param success 是否成功
     */
    public static void payTrack(String action, TPFSdkInfo extra, String message, String result, String payId, boolean success) {
        TPFSdkInfo eventData = new TPFSdkInfo();
        eventData.put("eventId", "pay_process");
        eventData.put("eventType", "pay_process");
        eventData.put("eventClass", action);
        // A null payId leaves placeType out. "0" substitutes the SDK's current pay id, and any
        // other value is used as given.
        if (payId != null) {
            eventData.put("placeType", payId.equals("0") ? TPFSdk.getInstance().getPayID() : payId);
        }
        eventData.put("extra", extra.getString("ProductId"));
        eventData.put("extra2", extra.getInt("BuyNum", 1));
        eventData.put("extra3", extra.getLong("Amount"));
        eventData.put("str1", extra.getString("OrderId"));
        eventData.put("str2", message);
        eventData.put("str3", success ? "success" : "fail");
        eventData.put("str4", result);
        eventReport("user_event", eventData);
    }

    /**
     * 旧版本上报
     *
     * @param action  事件钩子
     * @param payData 支付数据
     */
    public static void payTrackForOldVersion(String action, TPFSdkInfo payData) {
        String orderId = payData.getString("OrderId");
        String extra = payData.getString("Extra");
        final String productId;
        if (TextUtils.isEmpty(extra)) {
            productId = payData.getString("ProductId");
        } else {
            String jsonProduct = "";
            try {
                jsonProduct = new JSONObject(extra).optString("ProductId");
            } catch (JSONException ignored) {
            }
            productId = jsonProduct;
        }

        TPFSdkInfo sdkInfo = new TPFSdkInfo();
        sdkInfo.put("eventId", "tpf_3000");
        sdkInfo.put("eventType", action);
        sdkInfo.put("extra", payData.getString("SdkErrCode"));
        sdkInfo.put("str1", payData.getString("SdkErrMsg"));
        sdkInfo.put("str2", orderId);
        sdkInfo.put("str3", productId);

        eventReport("user_event", sdkInfo);
    }

    public static void setSdkEventData(String key, String value) {
        EventReporter.putCustomParam(key, value);
    }


    /**
     * Unlike the no-argument init, this overload does not check mInit, so each call replaces the
     * upload configuration. appKey becomes the endpoint, xKey the token and uploadTime the timeout
     * in seconds.
     */
    public static synchronized void init(String appKey, String xKey, int maxCount, long uploadTime) {
        UploadConfig uploadConfig = new UploadConfig.Builder()
                .setEndpoint(appKey)
                .setToken(xKey)
                .setTimeoutSeconds(uploadTime)
                .setMaxCount(maxCount)
                .build();

        EventReporter.setUploadConfig(uploadConfig);
        // As in init(), the flag is set only once the configuration is installed.
        mInit = true;
    }

}
