/*
 * Static entry layer that the game engine calls to reach the SDK: most methods log the call
 * through TPFLog, then hand it to a singleton module (TPFUser, TPFAd, TPFPay, TPFAudio,
 * TPFEventAgent and others) or to a utility class. Many methods first call isAgree(), which reads
 * TPFSdk's protocol-agreement flag on each call. When that flag is false, a method returns early,
 * returns a fixed default, or reports a "not agree" result through one of TPFSdk's callbacks so
 * the caller still gets an answer. Several actions (login, logout, exit, the pay and order calls,
 * share, isShareEnable, and loading and showing ads) check TPFUtil.isOriginalApk first, and when
 * it is true they pass an action name and the raw parameters to AutoCheckActivity instead. The
 * lifecycle forwarders relay host Activity and Application callbacks to TPFSdk; onCreate(Activity)
 * is the only method here that calls TPFSdk.init, and it does so just before TPFSdk.onCreate.
 */
package com.telvonix.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.telvonix.sdk.autocheck.AutoCheckActivity;
import com.telvonix.sdk.cocos.receiver.ITPFQuickCallback;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.listen.IOaidUpdater;
import com.telvonix.sdk.module.TPFAd;
import com.telvonix.sdk.module.TPFAnalytics;
import com.telvonix.sdk.module.TPFAntiAddict;
import com.telvonix.sdk.module.TPFAntiCheat;
import com.telvonix.sdk.module.TPFAudio;
import com.telvonix.sdk.module.TPFAuth;
import com.telvonix.sdk.module.TPFBluetooth;
import com.telvonix.sdk.module.TPFCar;
import com.telvonix.sdk.module.TPFChannelDist;
import com.telvonix.sdk.module.TPFDroidPlugin;
import com.telvonix.sdk.module.TPFEventAgent;
import com.telvonix.sdk.module.TPFExchangeCode;
import com.telvonix.sdk.module.TPFFusionPlatform;
import com.telvonix.sdk.module.TPFGameComponents;
import com.telvonix.sdk.module.TPFMedia;
import com.telvonix.sdk.module.TPFOaid;
import com.telvonix.sdk.module.TPFPay;
import com.telvonix.sdk.module.TPFPlatform;
import com.telvonix.sdk.module.TPFPluginDownload;
import com.telvonix.sdk.module.TPFPluginGeography;
import com.telvonix.sdk.module.TPFPluginLogin;
import com.telvonix.sdk.module.TPFPluginPay;
import com.telvonix.sdk.module.TPFPluginScan;
import com.telvonix.sdk.module.TPFPluginUser;
import com.telvonix.sdk.module.TPFPrivateProtocol;
import com.telvonix.sdk.module.TPFPush;
import com.telvonix.sdk.module.TPFQQ;
import com.telvonix.sdk.module.TPFQuickGame;
import com.telvonix.sdk.module.TPFShare;
import com.telvonix.sdk.module.TPFUGC;
import com.telvonix.sdk.module.TPFUpdate;
import com.telvonix.sdk.module.TPFUser;
import com.telvonix.sdk.net.login.TPFLogin;
import com.telvonix.sdk.net.pay.PaymentService;
import com.telvonix.sdk.net.raw.RawRequest;
import com.telvonix.sdk.unity.ITPFListener;
import com.telvonix.sdk.util.DensityUtils;
import com.telvonix.sdk.util.HookUtils;
import com.telvonix.sdk.util.LocaleUtils;
import com.telvonix.sdk.util.NetworkUtils;
import com.telvonix.sdk.util.NotchUtils;
import com.telvonix.sdk.util.PermissionUtils;
import com.telvonix.sdk.util.SPUtils;
import com.telvonix.sdk.util.SettingsUtils;
import com.telvonix.sdk.util.TPFDevice;
import com.telvonix.sdk.util.TPFLog;
import com.telvonix.sdk.util.TPFUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Final class with only static members and no state of its own beyond the log tag, so every value
 * it returns comes from TPFSdk, a module singleton or a utility class.
 */
public final class TPFSdkInnerApi {
    private static final String TAG = "TPFSdkInnerApi";

    /**
     * Passes agreement on to TPFSdk, which owns the flag that isAgree() reads. No method in this
     * class sets that flag itself.
     */
    public static void onAgreeGameProtocol() {
        TPFLog.d(TAG, "onAgreeGameProtocol=");
        TPFSdk.getInstance().onAgreeGameProtocol();
    }

    public static boolean isOfficial() {
        TPFLog.d(TAG, "isOfficial");
        return TPFSdk.getInstance().isOfficial();
    }

    /**
     * Returns true when the request goes to AutoCheckActivity under the action "exit". Otherwise
     * the boolean is whatever TPFUser.exit() returns. Agreement is not checked on either path.
     */
    public static boolean exit() {
        TPFLog.d(TAG, "exit");
        if (TPFUtil.isOriginalApk(TPFSdk.getInstance().getApplication())) {
            AutoCheckActivity.start(TPFSdk.getInstance().getContext(), "exit", null);
            return true;
        }
        return TPFUser.getInstance().exit();
    }

    /**
     * Asks TPFUser whether it supports the method named "startAuth". Like isAutoPopAuth below, it
     * does not depend on agreement.
     */
    public static boolean isSupportStartAuth() {
        TPFLog.d(TAG, "isSupportStartAuth");
        return TPFUser.getInstance().isSupportMethod("startAuth");
    }

    public static boolean isAutoPopAuth() {
        TPFLog.d(TAG, "isAutoPopAuth");
        return TPFUser.getInstance().isSupportMethod("autoPopAuth");
    }

    /**
     * Without agreement it returns with no callback, so the caller hears nothing back. With
     * agreement the JSON string is parsed into a TPFSdkInfo for TPFAuth.
     */
    public static void auth(String jsonParams) {
        TPFLog.d(TAG, "auth=" + jsonParams);
        if (!isAgree()) {
            return;
        }
        TPFAuth.getInstance().auth(new TPFSdkInfo(jsonParams));
    }

    /**
     * Analytics events are dropped silently without agreement, whereas adAttributionTrack below
     * sends its event regardless.
     */
    public static void customEvent(String jsonParams) {
        TPFLog.d(TAG, "customEvent:" + jsonParams);
        if (isAgree()) {
            TPFAnalytics.getInstance().customEvent(new TPFSdkInfo(jsonParams));
        }
    }

    /**
     * Not gated. It uses the two-argument TPFAnalytics.customEvent, which takes the event name and
     * the raw JSON string without parsing it here.
     */
    public static void adAttributionTrack(String eventName, String jsonParams) {
        TPFLog.d(TAG, "adAttributionTrack:" + eventName + ",json=" + jsonParams);
        TPFAnalytics.getInstance().customEvent(eventName, jsonParams);
    }

    /**
     * A null or empty jsonParams becomes an empty TPFSdkInfo instead of being parsed. Without
     * agreement the info is never used, and onRealNameVerify receives code 10063. realNameVerify
     * uses 10061, so a listener can tell the two refusals apart.
     */
    public static void queryRealName(String jsonParams) {
        TPFLog.d(TAG, "queryRealName=" + jsonParams);
        TPFSdkInfo sdkInfo = TextUtils.isEmpty(jsonParams) ? new TPFSdkInfo() : new TPFSdkInfo(jsonParams);
        if (isAgree()) {
            TPFUser.getInstance().queryAntiAddiction(sdkInfo);
        } else {
            TPFSdk.getInstance().onRealNameVerify(10063, "not agree", null);
        }
    }

    public static void realNameVerify(String jsonParams) {
        TPFLog.d(TAG, "realNameVerify=" + jsonParams);
        if (isAgree()) {
            TPFUser.getInstance().realNameVerify(new TPFSdkInfo(jsonParams));
        } else {
            TPFSdk.getInstance().onRealNameVerify(10061, "not agree", null);
        }
    }

    /**
     * Returns TPFSdk's getAppIDEx value. getChannelId below likewise uses the Ex variant.
     */
    public static String getAppID() {
        TPFLog.d(TAG, "getAppID");
        return TPFSdk.getInstance().getAppIDEx();
    }

    public static String getChannelId() {
        TPFLog.d(TAG, "getChannelId");
        return TPFSdk.getInstance().getChannelIDEx();
    }

    /**
     * Unlike its neighbours, this getter does not log.
     */
    public static String getGameChannelId() {
        return TPFSdk.getInstance().getGameChannelId();
    }

    public static String getAppKey() {
        TPFLog.d(TAG, "getAppKey");
        return TPFSdk.getInstance().getAppKey();
    }

    public static String getAppSecret() {
        TPFLog.d(TAG, "getAppSecret");
        return TPFSdk.getInstance().getAppSecret();
    }

    /**
     * Has no dedicated getter; it reads the SDK configuration entry under the key
     * "tpf_login_app_key".
     */
    public static String getLoginAppKey() {
        TPFLog.d(TAG, "getLoginAppKey");
        return TPFSdk.getInstance().getTpfSdkConfigParam("tpf_login_app_key");
    }

    /**
     * The "type" field defaults to 0 when absent. Only type 2, and only when TPFUser supports
     * "openCustomService", goes to the customer-service page, which receives the raw JSON string.
     * Every other case goes to showWeb, including type 2 without that support. Example: {"type":2}
     * with support calls openCustomService; {"type":1} calls showWeb.
     */
    public static void openWeb(String jsonParams) {
        TPFLog.d(TAG, "openWeb" + jsonParams);
        if (!isAgree()) {
            return;
        }
        TPFSdkInfo sdkInfo = new TPFSdkInfo(jsonParams);
        int type = sdkInfo.getInt("type", 0);
        if (type == 2 && TPFUser.getInstance().isSupportMethod("openCustomService")) {
            TPFUser.getInstance().openCustomService(jsonParams);
            return;
        }
        TPFGameComponents.getInstance().showWeb(jsonParams);
    }

    /**
     * Silently ignored without agreement; no scan result callback is produced on that path.
     */
    public static void scanQRCode(String jsonParams) {
        TPFLog.d(TAG, "scanQRCode" + jsonParams);
        if (!isAgree()) {
            return;
        }
        TPFPluginScan.getInstance().scanQRCode(new TPFSdkInfo(jsonParams));
    }

    public static void speechToText(String jsonParams) {
        TPFLog.d(TAG, "speechToText=" + jsonParams);
        if (!isAgree()) {
            return;
        }
        TPFAudio.getInstance().speechToText(new TPFSdkInfo(jsonParams));
    }

    /**
     * Not gated. The payload is reported under event type "ad" through TPFEventAgent, the same
     * path as the other fixed-type event wrappers further down.
     */
    public static void adEvent(String jsonParams) {
        TPFLog.d(TAG, "adEvent=" + jsonParams);
        TPFEventAgent.gameEventReport("ad", jsonParams);
    }

    /**
     * Without agreement the refusal comes back through onCommonResult with code -1 and the key
     * CommonEventKey_Location, so a listener waiting for a location still gets a reply.
     */
    public static void getLocation() {
        TPFLog.d(TAG, "getLocation");
        if (isAgree()) {
            TPFPluginGeography.getInstance().getLocation();
        } else {
            TPFSdk.getInstance().onCommonResult(-1, "not agree", "CommonEventKey_Location", null);
        }
    }

    /**
     * Without agreement it returns 0 without consulting the geography module. That is the same
     * value the caller would see for a zero distance.
     */
    public static float getLineDistance(String jsonParams) {
        TPFLog.d(TAG, "getLineDistance=" + jsonParams);
        if (isAgree()) {
            return TPFPluginGeography.getInstance().getLineDistance(jsonParams);
        }
        return 0;
    }

    /**
     * Reports false without agreement, whatever the device's real location setting is.
     */
    public static boolean isLocationEnable() {
        TPFLog.d(TAG, "isLocationEnable");
        if (isAgree()) {
            return TPFPluginGeography.getInstance().isLocationEnable();
        }
        return false;
    }

    /**
     * The refusal uses key CommonEventKey_Weather with code -1, mirroring getLocation.
     */
    public static void getLiveWeather() {
        TPFLog.d(TAG, "getLiveWeather");
        if (isAgree()) {
            TPFPluginGeography.getInstance().getLiveWeather();
        } else {
            TPFSdk.getInstance().onCommonResult(-1, "not agree", "CommonEventKey_Weather", null);
        }
    }

    /**
     * The refusal code here is 10201, while joinQQGroup reports -1 under the same key
     * CommonEventKey_QQ. A listener must therefore check both the key and the code.
     */
    public static void getQQConfig() {
        TPFLog.d(TAG, "getQQConfig");
        if (isAgree()) {
            TPFQQ.getInstance().getQQConfig();
        } else {
            TPFSdk.getInstance().onCommonResult(10201, "not agree", "CommonEventKey_QQ", null);
        }
    }

    public static void joinQQGroup() {
        TPFLog.d(TAG, "joinQQGroup");
        if (isAgree()) {
            TPFQQ.getInstance().joinQQGroup();
        } else {
            TPFSdk.getInstance().onCommonResult(-1, "not agree", "CommonEventKey_QQ", null);
        }
    }

    /**
     * The refusal is reported with code -1 under CommonEventKey_OPEN_COMMUNITY.
     */
    public static void jumpToCommunity() {
        TPFLog.d(TAG, "jumpToCommunity");
        if (isAgree()) {
            TPFUser.getInstance().jumpToCommunity();
        } else {
            TPFSdk.getInstance().onCommonResult(-1, "not agree", "CommonEventKey_OPEN_COMMUNITY", null);
        }
    }

    /**
     * Not gated. The int is passed straight to SettingsUtils, which decides which settings screen
     * it selects.
     */
    public static void jumpToSystemSettings(int type) {
        TPFLog.d(TAG, "jumpToSystemSettings=" + type);
        SettingsUtils.jumpToSettings(type);
    }

    /**
     * Returns 0 without agreement, so callers see no free space rather than an error.
     */
    public static long getInternalAvailableSize() {
        TPFLog.d(TAG, "getInternalAvailableSize");
        if (!isAgree()) {
            return 0;
        }
        return TPFDevice.getInternalAvailableSize();
    }

    /**
     * The refusal result carries the error twice: as the numeric code -1 passed to onCommonResult,
     * and as the string "-1" under SdkErrCode with the message under SdkErrMsg inside the info
     * object.
     */
    public static void getUserInfo() {
        TPFLog.d(TAG, "getUserInfo");
        if (isAgree()) {
            TPFUser.getInstance().getUserInfo();
        } else {
            TPFSdkInfo resultInfo = new TPFSdkInfo();
            resultInfo.put("SdkErrCode", String.valueOf(-1));
            resultInfo.put("SdkErrMsg", "not agree");
            TPFSdk.getInstance().onCommonResult(-1, "not agree", "CommonEventKey_GetUserInfo", resultInfo);
        }
    }

    /**
     * Dropped silently without agreement, with no config callback.
     */
    public static void getCustomerServiceConfig() {
        TPFLog.d(TAG, "getCustomerServiceConfig");
        if (!isAgree()) {
            return;
        }
        TPFGameComponents.getInstance().getCustomerServiceConfig();
    }

    public static void back2KwaiApp() {
        TPFLog.d(TAG, "back2KwaiApp");
    }

    /**
     * Without agreement nothing happens and no callback is sent.
     */
    public static void openGameCenter() {
        TPFLog.d(TAG, "openGameCenter");
        if (isAgree()) {
            TPFUser.getInstance().openGameCenter();
        }
    }

    /**
     * Returns false without agreement, without asking TPFUser.
     */
    public static boolean isFromGameCenter() {
        TPFLog.d(TAG, "isFromGameCenter");
        if (!isAgree()) {
            return false;
        }
        return TPFUser.getInstance().isFromGameCenter();
    }

    /**
     * Not gated; it goes straight to TPFUGC.
     */
    public static void openUGCVideoPage() {
        TPFLog.d(TAG, "openUGCVideoPage");
        TPFUGC.getInstance().openUGCVideoPage();
    }

    /**
     * Not gated; it maps the numeric ad id to a position string through TPFAd.
     */
    public static String getAdPosId(int adId) {
        TPFLog.d(TAG, "getAdPosId=" + adId);
        return TPFAd.getInstance().getAdPosId(adId);
    }

    /**
     * When isOriginalApk is true, the ad id goes under "type" and the raw JSON string under
     * "extra" of a new TPFSdkInfo. That is serialized and passed to AutoCheckActivity with the
     * action "loadAd". Example: adId 3 gives type=3 and extra set to the unparsed jsonParams.
     * Otherwise a refusal goes through adNotAgreeResult with code 10037.
     */
    public static void loadAd(int adId, String jsonParams) {
        TPFLog.d(TAG, "loadAd=" + adId + ", " + jsonParams);
        if (TPFUtil.isOriginalApk(TPFSdk.getInstance().getApplication())) {
            TPFSdkInfo sdkInfo = new TPFSdkInfo();
            sdkInfo.put("type", adId);
            sdkInfo.put("extra", jsonParams);
            AutoCheckActivity.start(TPFSdk.getInstance().getContext(), "loadAd", sdkInfo.toString());
            return;
        }
        if (isAgree()) {
            TPFAd.getInstance().loadAd(adId, jsonParams);
        } else {
            adNotAgreeResult(10037, adId, jsonParams);
        }
    }

    /**
     * The ViewGroup overload skips the isOriginalApk check and goes straight to the agreement
     * gate. It shares code 10037 with the other loadAd.
     */
    public static void loadAd(int adId, ViewGroup viewGroup, String jsonParams) {
        TPFLog.d(TAG, "loadAd=" + adId + ", " + viewGroup + ", " + jsonParams);
        if (isAgree()) {
            TPFAd.getInstance().loadAd(adId, viewGroup, jsonParams);
        } else {
            adNotAgreeResult(10037, adId, jsonParams);
        }
    }

    /**
     * Has the same AutoCheckActivity packing as loadAd but with the action "showAd". The refusal
     * code is 10031.
     */
    public static void showAd(int adId, String jsonParams) {
        TPFLog.d(TAG, "showAd=" + adId + jsonParams);
        if (TPFUtil.isOriginalApk(TPFSdk.getInstance().getApplication())) {
            TPFSdkInfo sdkInfo = new TPFSdkInfo();
            sdkInfo.put("type", adId);
            sdkInfo.put("extra", jsonParams);
            AutoCheckActivity.start(TPFSdk.getInstance().getContext(), "showAd", sdkInfo.toString());
            return;
        }
        if (isAgree()) {
            TPFAd.getInstance().showAd(adId, jsonParams);
        } else {
            adNotAgreeResult(10031, adId, jsonParams);
        }
    }

    /**
     * Has no isOriginalApk branch. The refusal code is 10038.
     */
    public static void closeAd(int adId, String jsonParams) {
        TPFLog.d(TAG, "closeAd=" + adId);
        if (isAgree()) {
            TPFAd.getInstance().closeAd(adId, jsonParams);
        } else {
            adNotAgreeResult(10038, adId, jsonParams);
        }
    }

    /**
     * Has no ad id to report, so it skips adNotAgreeResult. It sends code 10032 directly with the
     * parsed info and an empty JSONObject as extra.
     */
    public static void clickAd(String jsonParams) {
        TPFLog.d(TAG, "clickAd=" + jsonParams);
        if (isAgree()) {
            TPFAd.getInstance().clickAd(jsonParams);
        } else {
            TPFSdk.getInstance().onAdResult(10032, "not agree", new TPFSdkInfo(jsonParams), new JSONObject());
        }
    }

    /**
     * Without agreement the rule is dropped with no callback.
     */
    public static void customizeAdRule(String jsonParams) {
        TPFLog.d(TAG, "customizeAdRule=" + jsonParams);
        if (isAgree()) {
            TPFAd.getInstance().customizeAdRule(jsonParams);
        }
    }

    /**
     * Reads the advertising id from TPFSdk without an agreement check.
     */
    public static String getAdId() {
        TPFLog.d(TAG, "getAdId");
        return TPFSdk.getInstance().getAdId();
    }

    /**
     * Switches TPFLog debug output on. This class offers no call that turns it back off.
     */
    public static void enableDebug() {
        TPFLog.d(TAG, "enableDebug");
        TPFLog.setDebugEnable(true);
    }

    /**
     * Reported under event type "game_quest"; it is not gated.
     */
    public static void gameTaskEvent(String jsonParams) {
        TPFLog.d(TAG, "gameTaskEvent=" + jsonParams);
        TPFEventAgent.gameEventReport("game_quest", jsonParams);
    }

    public static String getDeviceBrand() {
        TPFLog.d(TAG, "getDeviceBrand");
        return TPFSdk.getInstance().getDeviceBrand();
    }

    public static String getNotchInfo() {
        TPFLog.d(TAG, "getNotchInfo");
        return NotchUtils.getNotchInfo();
    }

    /**
     * Forwards activity results to TPFSdk, which routes them to whichever module started the
     * activity.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        TPFLog.d(TAG, "onActivityResult");
        TPFSdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This method and the two that follow are thin wrappers over HookUtils. None of them logs or
     * checks agreement.
     */
    public static void initHookPkg(Context ctx) {
        HookUtils.initHookPkg(ctx);
    }

    public static void startHookPkg() {
        HookUtils.startHook();
    }

    public static void stopHookPkg() {
        HookUtils.stopHook();
    }

    /**
     * The exchange-code calls in this group go to TPFExchangeCode without an agreement check.
     */
    public static void checkActivateCodeStatus() {
        TPFLog.d(TAG, "checkActivateCodeStatus");
        TPFExchangeCode.getInstance().checkActivateCodeStatus();
    }

    /**
     * Sets the host that TPFAntiAddict uses for its authentication requests; it is not gated.
     */
    public static void setAuthHost(String host) {
        TPFLog.d(TAG, "setAuthHost=" + host);
        TPFAntiAddict.getInstance().setAuthHost(host);
    }

    /**
     * The code is logged in full before it is passed on.
     */
    public static void useGiftCard(String code) {
        TPFLog.d(TAG, "useGiftCard=" + code);
        TPFExchangeCode.getInstance().useGiftCard(code);
    }

    public static void useActivateCode(String code) {
        TPFLog.d(TAG, "useActivateCode=" + code);
        TPFExchangeCode.getInstance().useActivateCode(code);
    }

    /**
     * The TPFUpdate calls in this group (writeInfoInApk, patch, downloadPatch, stopDownLoad) are
     * not gated, unlike the TPFPluginDownload calls next to them.
     */
    public static void writeInfoInApk(String path) {
        TPFLog.d(TAG, "writeInfoInApk=" + path);
        TPFUpdate.getInstance().writeInfoInApk(path);
    }

    /**
     * Gated through TPFPluginDownload. Compare installApkLocal, which goes to TPFUpdate with no
     * gate.
     */
    public static void installApk(String jsonParams) {
        TPFLog.d(TAG, "installApk=" + jsonParams);
        if (!isAgree()) {
            return;
        }
        TPFPluginDownload.getInstance().installApk(new TPFSdkInfo(jsonParams));
    }

    public static void patch(String path) {
        TPFLog.d(TAG, "patch=" + path);
        TPFUpdate.getInstance().patch(path);
    }

    public static void downloadPatch(String jsonParams) {
        TPFLog.d(TAG, "downloadPatch=" + jsonParams);
        TPFUpdate.getInstance().downloadPatch(jsonParams);
    }

    /**
     * download and pauseDownload parse their JSON and go to TPFPluginDownload only after
     * agreement.
     */
    public static void download(String jsonParams) {
        TPFLog.d(TAG, "download=" + jsonParams);
        if (!isAgree()) {
            return;
        }
        TPFPluginDownload.getInstance().download(new TPFSdkInfo(jsonParams));
    }

    public static void pauseDownload(String jsonParams) {
        TPFLog.d(TAG, "pauseDownload=" + jsonParams);
        if (!isAgree()) {
            return;
        }
        TPFPluginDownload.getInstance().pause(new TPFSdkInfo(jsonParams));
    }

    /**
     * Stops a download by tag through TPFUpdate rather than TPFPluginDownload, with no agreement
     * check.
     */
    public static void stopDownLoad(String tag) {
        TPFLog.d(TAG, "stopDownLoad=" + tag);
        TPFUpdate.getInstance().stopDownLoad(tag);
    }

    /**
     * Calls TPFChannelDist.getChannelId(). This method returns nothing to its caller.
     */
    public static void getTrackId() {
        TPFLog.d(TAG, "getTrackId");
        TPFChannelDist.getInstance().getChannelId();
    }

    public static String getEnvironConfig() {
        TPFLog.d(TAG, "getEnvironConfig");
        return TPFSdk.getInstance().getEnvConfig();
    }

    /**
     * Passes the environment name to TPFSdk; getEnvironConfig above reads the resulting
     * configuration.
     */
    public static void switchEnv(String env) {
        TPFLog.d(TAG, "switchEnv=" + env);
        TPFSdk.getInstance().switchEnv(env);
    }

    /**
     * Reads an int from the app's meta-data through TPFSdk; the key is passed through unchanged.
     */
    public static int getMetaDataValue(String key) {
        TPFLog.d(TAG, "getMetaDataValue:" + key);
        return TPFSdk.getInstance().getIntMetaValue(key);
    }

    /**
     * Without agreement it returns true without consulting TPFAntiCheat. isRootDevice below does
     * the same.
     */
    public static boolean isEmulator() {
        TPFLog.d(TAG, "isEmulator");
        if (!isAgree()) {
            return true;
        }
        return TPFAntiCheat.getInstance().isEmulator();
    }

    public static boolean isRootDevice() {
        TPFLog.d(TAG, "isRootDevice");
        if (!isAgree()) {
            return true;
        }
        return TPFAntiCheat.getInstance().isRootDevice();
    }

    /**
     * encryptData and decryptData are not gated. They parse the JSON into a TPFSdkInfo and return
     * TPFAntiCheat's string directly.
     */
    public static String encryptData(String jsonParams) {
        TPFLog.d(TAG, "encryptData, params:" + jsonParams);
        return TPFAntiCheat.getInstance().encryptData(new TPFSdkInfo(jsonParams));
    }

    public static String decryptData(String jsonParams) {
        TPFLog.d(TAG, "decryptData, params:" + jsonParams);
        return TPFAntiCheat.getInstance().decryptData(new TPFSdkInfo(jsonParams));
    }

    /**
     * The permission string is handed to PermissionUtils unchanged. Without agreement no request
     * is made and there is no callback.
     */
    public static void applyPermissions(String permission) {
        TPFLog.d(TAG, "applyPermissions:" + permission);
        if (!isAgree()) {
            return;
        }
        PermissionUtils.applyPermissions(permission);
    }

    /**
     * Returns false without agreement, even if the permission is already granted.
     */
    public static boolean hasPermission(String permission) {
        TPFLog.d(TAG, "hasPermission:" + permission);
        if (!isAgree()) {
            return false;
        }
        return PermissionUtils.hasPermissionGranted(permission);
    }

    /**
     * Returns the game info that submitInfo stored in TPFLogin, as a string.
     */
    public static String getSubmitInfo() {
        TPFLog.d(TAG, "getSubmitInfo");
        return TPFLogin.getInstance().getGameInfo().toString();
    }

    public static String getAppVersion() {
        TPFLog.d(TAG, "getAppVersion");
        return TPFUtil.getAppVersion();
    }

    public static int getAppVersionCode() {
        TPFLog.d(TAG, "getAppVersionCode");
        return TPFUtil.getAppVersionCode();
    }

    /**
     * Overrides the version string that getAppVersion reports through TPFUtil.
     */
    public static void setAppVersion(String version) {
        TPFLog.d(TAG, "setAppVersion=" + version);
        TPFUtil.setAppVersion(version);
    }

    /**
     * Stores the launch Intent in TPFSdk; no agreement check.
     */
    public static void setLaunchIntent(Intent intent) {
        TPFLog.d(TAG, "setLaunchIntent");
        TPFSdk.getInstance().setLaunchIntent(intent);
    }

    /**
     * Maps to TPFUser.checkAccountBind. Without agreement it returns silently.
     */
    public static void queryUserBind(String jsonParams) {
        TPFLog.d(TAG, "queryUserBind=" + jsonParams);
        if (!isAgree()) {
            return;
        }
        TPFUser.getInstance().checkAccountBind(new TPFSdkInfo(jsonParams));
    }

    /**
     * Packs the three strings under "eventId", "eventType" and "extra" and delegates to the
     * one-argument overload, so the event is reported as "user_event". Example: ("e1","click","x")
     * yields eventId=e1, eventType=click, extra=x.
     */
    @Deprecated
    public static void eventReport(String eventId, String eventType, String data) {
        TPFSdkInfo params = new TPFSdkInfo();
        params.put("eventId", eventId);
        params.put("eventType", eventType);
        params.put("extra", data);
        eventReport(params.toString());
    }

    public static void eventReport(String jsonData) {
        TPFLog.d(TAG, "eventReport=" + jsonData);
        TPFEventAgent.gameEventReport("user_event", jsonData);
    }

    /**
     * Reports under a type chosen by the caller. The fixed-type wrappers further down make the
     * same TPFEventAgent call with the type filled in.
     */
    public static void gameEventReport(String type, String jsonData) {
        TPFLog.d(TAG, "gameEventReport,eventType=" + type);
        TPFEventAgent.gameEventReport(type, jsonData);
    }

    public static String getAccountType() {
        String accountType = TPFUser.getInstance().getAccountType();
        TPFLog.d(TAG, "getAccountType=" + accountType);
        return accountType;
    }

    /**
     * Without agreement it returns silently with no bind callback.
     */
    public static void bindAccount(String jsonParams) {
        TPFLog.d(TAG, "bindAccount=" + jsonParams);
        if (!isAgree()) {
            return;
        }
        TPFUser.getInstance().bindAccount(new TPFSdkInfo(jsonParams));
    }

    /**
     * The refusal is reported with code -1 under CommonEventKey_Close_Account.
     */
    public static void closeAccount(String jsonParams) {
        TPFLog.d(TAG, "closeAccount=" + jsonParams);
        if (isAgree()) {
            TPFUser.getInstance().closeAccount(new TPFSdkInfo(jsonParams));
        } else {
            TPFSdk.getInstance().onCommonResult(-1, "not agree", "CommonEventKey_Close_Account", null);
        }
    }

    /**
     * A null or empty id is ignored, so an id already stored in TPFLogin cannot be cleared through
     * this method.
     */
    public static void setUserId(String userId) {
        TPFLog.d(TAG, "setUserId=" + userId);
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        TPFLogin.getInstance().setUserId(userId);
    }

    /**
     * When the stored user id equals TPFDevice.getUniqueDeviceId(true), it returns an empty string
     * instead of that value. Any other stored id is returned as it is.
     */
    public static String getUserId() {
        TPFLog.d(TAG, "getUserId");
        String userId = TPFLogin.getInstance().getUserId();
        if (TPFDevice.getUniqueDeviceId(true).equals(userId)) {
            return "";
        } else {
            return userId;
        }
    }

    public static String getDeviceId() {
        TPFLog.d(TAG, "getDeviceId");
        return TPFSdk.getInstance().getDeviceId();
    }

    public static String getImei() {
        TPFLog.d(TAG, "getImei");
        return TPFDevice.getImei();
    }

    public static String getAndroidId() {
        TPFLog.d(TAG, "getAndroidId");
        return TPFDevice.getAndroidId();
    }

    public static String getSubChannelID() {
        TPFLog.d(TAG, "getSubChannelID");
        return TPFSdk.getInstance().getSubChannelID();
    }

    public static String getToken() {
        TPFLog.d(TAG, "getToken");
        return TPFLogin.getInstance().getToken();
    }

    /**
     * The signature order is (appKey, channel, timestamp, eventId), but TPFEventAgent.init takes
     * eventId before timestamp. The two are swapped here on purpose.
     */
    public static void setTrackEventConfig(String appKey, String channel, long timestamp, int eventId) {
        TPFLog.d(TAG, "setTrackEventConfig");
        TPFEventAgent.init(appKey, channel, eventId, timestamp);
    }

    public static void setSdkEventData(String eventType, String jsonParams) {
        TPFLog.d(TAG, "setSdkEventData:eventType=" + eventType + ",param=" + jsonParams);
        TPFEventAgent.setSdkEventData(eventType, jsonParams);
    }

    public static boolean isNetworkConnect() {
        TPFLog.d(TAG, "isNetworkConnect");
        return TPFDevice.isNetworkAvailable();
    }

    /**
     * Triggers TPFEventAgent to send its tracked events, while trackEvent below adds them.
     */
    public static void emitTrackEvent() {
        TPFLog.d(TAG, "emitTrackEvent");
        TPFEventAgent.emitTrackEvent();
    }

    public static void trackEvent(String eventId, String jsonParams) {
        TPFLog.d(TAG, "trackEvent:" + eventId + ",extra:" + jsonParams);
        TPFEventAgent.eventTrack(eventId, jsonParams);
    }

    public static String getDisplayModes() {
        TPFLog.d(TAG, "getDisplayModes");
        return DensityUtils.getDisplayModes();
    }

    public static float getRefreshRate() {
        TPFLog.d(TAG, "getRefreshRate");
        return DensityUtils.getRefreshRate();
    }

    /**
     * Passes the mode value to DensityUtils; getDisplayModes above returns the list it draws from.
     */
    public static void setDisplayMode(int mode) {
        TPFLog.d(TAG, "setDisplayMode:" + mode);
        DensityUtils.setDisplayMode(mode);
    }

    /**
     * text is JSON: "Text" the dialog starts with, "Types" the allowed characters (any of number,
     * letter, chinese; none: anything). Finish gives OnCommonResult CommonEventKey_Soft_Input with
     * the typed "Text".
     */
    public static void showInput(String text) {
        TPFLog.d(TAG, "showInput=" + text);
        TPFDevice.showSoftInput(text);
    }

    /**
     * Not logged and not gated; the URI goes straight to TPFUtil.
     */
    public static void openUri(String uri) {
        TPFUtil.openUri(uri);
    }

    public static String getGameLanguage() {
        TPFLog.d(TAG, "getGameLanguage");
        return LocaleUtils.getGameLanguage();
    }

    public static String getGameLanguageSupported() {
        TPFLog.d(TAG, "getGameLanguageSupported");
        return LocaleUtils.getGameLanguageSupported();
    }

    /**
     * Sets the language that getGameLanguage later returns, through LocaleUtils.
     */
    public static void setGameLanguage(String language) {
        TPFLog.d(TAG, "setGameLanguage=" + language);
        LocaleUtils.setGameLanguage(language);
    }

    /**
     * Returns false without agreement. Otherwise it returns TPFQuickGame's launch result for the
     * parsed parameters.
     */
    public static boolean openQuickGame(String jsonParams) {
        TPFLog.d(TAG, "openQuickGame=" + jsonParams);
        if (!isAgree()) {
            return false;
        }
        return TPFQuickGame.getInstance().launchQuickGame(new TPFSdkInfo(jsonParams));
    }

    public static boolean isSupportOpenQuickGame() {
        TPFLog.d(TAG, "isSupportOpenQuickGame");
        if (!isAgree()) {
            return false;
        }
        return TPFQuickGame.getInstance().isSupportOpenQuickGame();
    }

    /**
     * When isOriginalApk is true, the raw share data goes to AutoCheckActivity as the action
     * "share". Otherwise it uses TPFFusionPlatform, and a refusal is reported through
     * onShareResult with code 13.
     */
    public static void share(String data) {
        TPFLog.d(TAG, "share data=" + data);
        if (TPFUtil.isOriginalApk(TPFSdk.getInstance().getApplication())) {
            AutoCheckActivity.start(TPFSdk.getInstance().getContext(), "share", data);
            return;
        }
        if (isAgree()) {
            TPFFusionPlatform.getInstance().share(data);
        } else {
            TPFSdk.getInstance().onShareResult(13, "not agree", null);
        }
    }

    /**
     * Routes to TPFShare instead of TPFFusionPlatform and has no isOriginalApk branch. It uses the
     * same refusal code 13 as share.
     */
    public static void share2Platform(String data) {
        TPFLog.d(TAG, "share2Platform data=" + data);
        if (isAgree()) {
            TPFShare.getInstance().share(data);
        } else {
            TPFSdk.getInstance().onShareResult(13, "not agree", null);
        }
    }

    public static void kwaiBindAccount(String jsonParams) {
        TPFLog.d(TAG, "kwaiBindAccount=" + jsonParams);
    }

    public static void openUserCenter() {
        TPFLog.d(TAG, "openUserCenter");
        if (!isAgree()) {
            return;
        }
        TPFUser.getInstance().openUserCenter();
    }

    /**
     * The recording and playback calls from here to downloadAudio drop the request silently
     * without agreement.
     */
    public static void startAudioRecord(String jsonParams) {
        TPFLog.d(TAG, "startAudioRecord=" + jsonParams);
        if (!isAgree()) {
            return;
        }
        TPFAudio.getInstance().startRecording(new TPFSdkInfo(jsonParams));
    }

    public static void stopAudioRecording() {
        TPFLog.d(TAG, "stopAudioRecording");
        if (!isAgree()) {
            return;
        }
        TPFAudio.getInstance().stopRecording();
    }

    public static void cancelAudioRecording() {
        TPFLog.d(TAG, "cancelAudioRecording");
        if (!isAgree()) {
            return;
        }
        TPFAudio.getInstance().cancelRecording();
    }

    public static void playAudio(String jsonParams) {
        TPFLog.d(TAG, "playAudio=" + jsonParams);
        if (!isAgree()) {
            return;
        }
        TPFAudio.getInstance().play(jsonParams);
    }

    public static void stopPlayAudio() {
        TPFLog.d(TAG, "stopPlayAudio");
        if (!isAgree()) {
            return;
        }
        TPFAudio.getInstance().stopPlaying();
    }

    public static void uploadAudio(String jsonParams) {
        TPFLog.d(TAG, "uploadAudio=" + jsonParams);
        if (!isAgree()) {
            return;
        }
        TPFAudio.getInstance().upload(jsonParams);
    }

    public static void downloadAudio(String localPath, String jsonParams) {
        TPFLog.d(TAG, "downloadAudio=" + localPath + ", " + jsonParams);
        if (!isAgree()) {
            return;
        }
        TPFAudio.getInstance().download(localPath, jsonParams);
    }

    /**
     * Without agreement it reports code 10911 under CommonEventKey_Audio and returns -1. Otherwise
     * it returns TPFAudio's init result.
     */
    public static int initAudio(String jsonParams) {
        TPFLog.d(TAG, "initAudio=" + jsonParams);
        if (!isAgree()) {
            TPFSdk.getInstance().onCommonResult(10911, "not agree", "CommonEventKey_Audio", null);
            return -1;
        }
        return TPFAudio.getInstance().init(jsonParams);
    }

    /**
     * The refusal reports 10913 under CommonEventKey_Audio and returns -1. The sign value is
     * written to the log along with the app id.
     */
    public static int authAudio(String appid, String sign) {
        TPFLog.d(TAG, "authAudio=" + appid + ", " + sign);
        if (isAgree()) {
            return TPFAudio.getInstance().auth(appid, sign);
        } else {
            TPFSdk.getInstance().onCommonResult(10913, "not agree", "CommonEventKey_Audio", null);
            return -1;
        }
    }

    /**
     * Returns -1 without agreement and sends no callback, unlike initAudio and authAudio.
     */
    public static int unInitAudio() {
        TPFLog.d(TAG, "unInitAudio");
        if (!isAgree()) {
            return -1;
        }
        return TPFAudio.getInstance().unInit();
    }

    /**
     * TPFSdk.init receives the Activity before TPFSdk.onCreate runs. The Application overload of
     * onCreate further down does not call init.
     */
    public static void onCreate(Activity activity) {
        TPFLog.d(TAG, "onCreate");
        TPFSdk.getInstance().init(activity);
        TPFSdk.getInstance().onCreate();
    }

    /**
     * The Activity lifecycle forwarders from here to onRequestPermissionsResult relay each host
     * callback to TPFSdk unchanged.
     */
    public static void onStart() {
        TPFLog.d(TAG, "onStart");
        TPFSdk.getInstance().onStart();
    }

    public static void onDestroy() {
        TPFLog.d(TAG, "onDestroy");
        TPFSdk.getInstance().onDestroy();
    }

    public static void onResume() {
        TPFLog.d(TAG, "onResume");
        TPFSdk.getInstance().onResume();
    }

    public static void onPause() {
        TPFLog.d(TAG, "onPause");
        TPFSdk.getInstance().onPause();
    }

    public static void onStop() {
        TPFLog.d(TAG, "onStop");
        TPFSdk.getInstance().onStop();
    }

    public static void onRestart() {
        TPFLog.d(TAG, "onRestart");
        TPFSdk.getInstance().onRestart();
    }

    public static void onNewIntent(Intent intent) {
        TPFLog.d(TAG, "onNewIntent");
        TPFSdk.getInstance().onNewIntent(intent);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        TPFLog.d(TAG, "onRequestPermissionsResult");
        TPFSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * An empty or null extra uses TPFUser's no-argument login; anything else is parsed as JSON.
     * Unlike login(), this overload has no isOriginalApk branch. The refusal is reported through
     * onLoginResult with code 5.
     */
    @Deprecated
    public static void login(String extra) {
        TPFLog.d(TAG, "login=" + extra);
        if (isAgree()) {
            if (TextUtils.isEmpty(extra)) {
                TPFUser.getInstance().login();
            } else {
                TPFUser.getInstance().login(new TPFSdkInfo(extra));
            }
        } else {
            TPFSdk.getInstance().onLoginResult(5, "not agree", null);
        }
    }

    /**
     * The caller's string is not parsed. It is stored whole under "customData" in a new TPFSdkInfo
     * and passed to login.
     */
    public static void loginCustom(String data) {
        TPFLog.d(TAG, "loginCustom=" + data);
        if (isAgree()) {
            TPFSdkInfo sdkInfo = new TPFSdkInfo();
            sdkInfo.put("customData", data);
            TPFUser.getInstance().login(sdkInfo);
        } else {
            TPFSdk.getInstance().onLoginResult(5, "not agree", null);
        }
    }

    /**
     * When isOriginalApk is true, the request goes to AutoCheckActivity as "login". Otherwise the
     * refusal code 5 matches the other login entry points.
     */
    public static void login() {
        TPFLog.d(TAG, "login");
        if (TPFUtil.isOriginalApk(TPFSdk.getInstance().getApplication())) {
            AutoCheckActivity.start(TPFSdk.getInstance().getContext(), "login", null);
            return;
        }
        if (isAgree()) {
            TPFUser.getInstance().login();
        } else {
            TPFSdk.getInstance().onLoginResult(5, "not agree", null);
        }
    }

    /**
     * Not gated; it passes the method name to TPFPluginLogin.
     */
    public static void loginWithMethod(String method) {
        TPFLog.d(TAG, "loginWithMethod=" + method);
        TPFPluginLogin.getInstance().login(method);
    }

    /**
     * Records "tpf_start_pay" before choosing a route. PayMethod defaults to "0". "1" and "2" go
     * to TPFFusionPlatform with PLATFORM_ID_WECHAT and PLATFORM_ID_ALI respectively. Any other
     * value goes to TPFPay, but only if it supports "pay", and it stops there if
     * TPFAntiAddict.realNameAuth returns true. Example: PayMethod "2" leads to
     * onCreateOrderSuccess with PLATFORM_ID_ALI.
     */
    @Deprecated
    public static void pay(String jsonParams) {
        TPFLog.d(TAG, "pay=" + jsonParams);
        if (TPFUtil.isOriginalApk(TPFSdk.getInstance().getApplication())) {
            AutoCheckActivity.start(TPFSdk.getInstance().getContext(), "pay", jsonParams);
            return;
        }
        if (!isAgree()) {
            return;
        }
        TPFSdkInfo sdkInfo = new TPFSdkInfo(jsonParams);
        TPFEventAgent.payTrackForOldVersion("tpf_start_pay", sdkInfo);
        String payMethod = sdkInfo.getString("PayMethod", "0");
        switch (payMethod) {
            case "1":
                TPFFusionPlatform.getInstance().onCreateOrderSuccess(TPFPlatform.PLATFORM_ID_WECHAT, sdkInfo);
                break;
            case "2":
                TPFFusionPlatform.getInstance().onCreateOrderSuccess(TPFPlatform.PLATFORM_ID_ALI, sdkInfo);
                break;
            default:
                if (TPFPay.getInstance().isSupportMethod("pay")) {
                    if (TPFAntiAddict.getInstance().realNameAuth(jsonParams)) {
                        return;
                    }
                    TPFPay.getInstance().pay(sdkInfo);
                }
                break;
        }
    }

    /**
     * Has the same isOriginalApk and agreement gates as pay, then leaves all routing to
     * TPFSdk.doPay. A refusal produces no callback.
     */
    public static void doPay(String jsonParams) {
        TPFLog.d(TAG, "doPay=" + jsonParams);
        if (TPFUtil.isOriginalApk(TPFSdk.getInstance().getApplication())) {
            AutoCheckActivity.start(TPFSdk.getInstance().getContext(), "doPay", jsonParams);
            return;
        }
        if (!isAgree()) {
            return;
        }
        TPFSdk.getInstance().doPay(jsonParams);
    }

    /**
     * prePay, queryOrder and confirmOrder follow the doPay pattern, each with its own
     * AutoCheckActivity action name.
     */
    @Deprecated
    public static void prePay(String jsonParams) {
        TPFLog.d(TAG, "prePay=" + jsonParams);
        if (TPFUtil.isOriginalApk(TPFSdk.getInstance().getApplication())) {
            AutoCheckActivity.start(TPFSdk.getInstance().getContext(), "prePay", jsonParams);
            return;
        }
        if (!isAgree()) {
            return;
        }
        TPFSdk.getInstance().prePay(jsonParams);
    }

    /**
     * Not gated and not logged; it returns TPFPay's stored pay info string.
     */
    public static String getChannelPrePayInfo() {
        return TPFPay.getInstance().getPayInfo();
    }

    /**
     * doQueryOrderList and doConfirmOrder have no isOriginalApk branch, only the silent agreement
     * gate.
     */
    public static void doQueryOrderList(String jsonParams) {
        TPFLog.d(TAG, "doQueryOrderList=" + jsonParams);
        if (!isAgree()) {
            return;
        }
        TPFSdk.getInstance().doQueryOrderList(jsonParams);
    }

    /**
     * Not gated and not logged; it goes to TPFPay rather than through TPFSdk.
     */
    public static void doQueryProductDetails(String jsonParams) {
        TPFPay.getInstance().doQueryProductDetails(jsonParams);
    }

    public static void doConfirmOrder(String jsonParams) {
        TPFLog.d(TAG, "doConfirmOrder=" + jsonParams);
        if (!isAgree()) {
            return;
        }
        TPFSdk.getInstance().doConfirmOrder(jsonParams);
    }

    @Deprecated
    public static void queryOrder(String jsonParams) {
        TPFLog.d(TAG, "queryOrder=" + jsonParams);
        if (TPFUtil.isOriginalApk(TPFSdk.getInstance().getApplication())) {
            AutoCheckActivity.start(TPFSdk.getInstance().getContext(), "queryOrder", jsonParams);
            return;
        }
        if (!isAgree()) {
            return;
        }
        TPFSdk.getInstance().queryOrder(jsonParams);
    }

    @Deprecated
    public static void queryOrderList(String jsonParams) {
        TPFLog.d(TAG, "queryOrderList=" + jsonParams);
        if (!isAgree()) {
            return;
        }
        TPFSdk.getInstance().queryOrderList(jsonParams);
    }

    /**
     * Passes null as TPFUser.share's first argument. The refusal is reported through onShareResult
     * with code 13.
     */
    public static void thirdShare(String jsonParams) {
        TPFLog.d(TAG, "thirdShare data=" + jsonParams);
        if (isAgree()) {
            TPFUser.getInstance().share(null, new TPFSdkInfo(jsonParams));
        } else {
            TPFSdk.getInstance().onShareResult(13, "not agree", null);
        }
    }

    @Deprecated
    public static void confirmOrder(String jsonParams) {
        TPFLog.d(TAG, "confirmOrder=" + jsonParams);
        if (TPFUtil.isOriginalApk(TPFSdk.getInstance().getApplication())) {
            AutoCheckActivity.start(TPFSdk.getInstance().getContext(), "confirmOrder", jsonParams);
            return;
        }
        if (!isAgree()) {
            return;
        }
        TPFSdk.getInstance().confirmOrder(jsonParams);
    }

    /**
     * The isOriginalApk path uses the action "logout". The refusal is reported through
     * onLogoutResult with code 9.
     */
    public static void logout() {
        TPFLog.d(TAG, "logout");
        if (TPFUtil.isOriginalApk(TPFSdk.getInstance().getApplication())) {
            AutoCheckActivity.start(TPFSdk.getInstance().getContext(), "logout", null);
            return;
        }
        if (isAgree()) {
            TPFUser.getInstance().logout();
        } else {
            TPFSdk.getInstance().onLogoutResult(9, "not agree", null);
        }
    }

    /**
     * Passes the engine listener to TPFSdk.setJavaServiceCallback.
     */
    public static void addCallback(ITPFListener callback) {
        TPFLog.d(TAG, "addCallback");
        TPFSdk.getInstance().setJavaServiceCallback(callback);
    }

    /**
     * This Application-level onCreate only forwards to TPFSdk.onCreate(application) and does not
     * call init. The next four methods forward the other Application callbacks in the same way.
     */
    public static void onCreate(Application application) {
        TPFLog.d(TAG, "onAppCreate");
        TPFSdk.getInstance().onCreate(application);
    }

    public static void onConfigurationChanged(Application application, Configuration configuration) {
        TPFLog.d(TAG, "onAppConfiguration");
        TPFSdk.getInstance().onConfigurationChanged(application, configuration);
    }

    public static void onLowMemory(Application application) {
        TPFLog.d(TAG, "onLowMemory");
        TPFSdk.getInstance().onLowMemory(application);
    }

    public static void onTrimMemory(Application application, int level) {
        TPFLog.d(TAG, "onTrimMemory");
        TPFSdk.getInstance().onTrimMemory(application, level);
    }

    /**
     * Forwards to TPFSdk.attachBaseContext with both the Application and the base Context.
     */
    public static void onAttachBaseContext(Application app, Context base) {
        TPFLog.d(TAG, "onAttachBaseContext");
        TPFSdk.getInstance().attachBaseContext(app, base);
    }

    public static void splashFinished() {
        TPFLog.d(TAG, "splashFinished");
        TPFSdk.getInstance().splashFinished();
    }

    /**
     * Not gated. It only writes the flag to SPUtils under "AdPersonalized", with a third argument
     * of true, and informs no module directly.
     */
    public static void setAdPersonalized(int flag) {
        TPFLog.d(TAG, "setAdPersonalized=" + flag);
        SPUtils.getInstance().putInt("AdPersonalized", flag, true);
    }

    /**
     * Passes the token to TPFPush without an agreement check. registerPushId further down is
     * gated.
     */
    public static void bindPushRegId(String token) {
        TPFLog.d(TAG, "bindPushRegId=" + token);
        TPFPush.getInstance().bindPushRegId(token);
    }

    public static void startBluetoothStatusListen() {
        TPFLog.d(TAG, "startBluetoothStatusListen");
        TPFBluetooth.getInstance().startBluetoothStatusListen();
    }

    public static void stopBluetoothStatusListen() {
        TPFLog.d(TAG, "stopBluetoothStatusListen");
        TPFBluetooth.getInstance().stopBluetoothStatusListen();
    }

    /**
     * The parsed info is stored in TPFLogin, which getSubmitInfo reads back, before the same
     * object goes to TPFUser.submitExtraData. submitExtraData below does only the second step.
     */
    public static void submitInfo(String jsonParams) {
        TPFLog.d(TAG, "submitInfo=" + jsonParams);
        if (!isAgree()) {
            return;
        }
        TPFSdkInfo sdkInfo = new TPFSdkInfo(jsonParams);
        TPFLogin.getInstance().setGameInfo(sdkInfo);
        TPFUser.getInstance().submitExtraData(sdkInfo);
    }

    public static void submitExtraData(String jsonParams) {
        TPFLog.d(TAG, "submitExtraData=" + jsonParams);
        if (isAgree()) {
            TPFUser.getInstance().submitExtraData(new TPFSdkInfo(jsonParams));
        }
    }

    /**
     * The three analytics wrappers from here drop the event silently without agreement.
     */
    public static void loginAnalytics(String jsonParams) {
        TPFLog.d(TAG, "loginAnalytics=" + jsonParams);
        if (isAgree()) {
            TPFAnalytics.getInstance().login(new TPFSdkInfo(jsonParams));
        }
    }

    public static void registerAnalytics(String jsonParams) {
        TPFLog.d(TAG, "registerAnalytics=" + jsonParams);
        if (isAgree()) {
            TPFAnalytics.getInstance().register(new TPFSdkInfo(jsonParams));
        }
    }

    public static void payAnalytics(String jsonParams) {
        TPFLog.d(TAG, "payAnalytics=" + jsonParams);
        if (isAgree()) {
            TPFAnalytics.getInstance().pay(new TPFSdkInfo(jsonParams));
        }

    }

    /**
     * The fixed-type wrappers from here pass their argument as the payload under types "login",
     * "game_level", "heart", "coin_order", "login_track", "coin_pay", "coin_trade" and
     * "item_trade". None of them is gated.
     */
    public static void loginEvent(String type) {
        TPFLog.d(TAG, "loginEvent=" + type);
        TPFEventAgent.gameEventReport("login", type);
    }

    public static void levelEvent(String type) {
        TPFLog.d(TAG, "levelEvent=" + type);
        TPFEventAgent.gameEventReport("game_level", type);
    }

    public static void heartBeatEvent(String jsonParams) {
        TPFLog.d(TAG, "heartBeatEvent=" + jsonParams);
        TPFEventAgent.gameEventReport("heart", jsonParams);
    }

    public static void orderEvent(String jsonParams) {
        TPFLog.d(TAG, "orderEvent=" + jsonParams);
        TPFEventAgent.gameEventReport("coin_order", jsonParams);
    }

    public static void loginTrackEvent(String jsonParams) {
        TPFLog.d(TAG, "loginTrackEvent=" + jsonParams);
        TPFEventAgent.gameEventReport("login_track", jsonParams);
    }

    public static void payEvent(String customEvent) {
        TPFLog.d(TAG, "payEvent=" + customEvent);
        TPFEventAgent.gameEventReport("coin_pay", customEvent);
    }

    public static void coinTradeEvent(String jsonParams) {
        TPFLog.d(TAG, "coinTradeEvent=" + jsonParams);
        TPFEventAgent.gameEventReport("coin_trade", jsonParams);
    }

    public static void propTradeEvent(String jsonParams) {
        TPFLog.d(TAG, "propTradeEvent=" + jsonParams);
        TPFEventAgent.gameEventReport("item_trade", jsonParams);
    }

    /**
     * Confirms through TPFPay directly with the parsed info, whereas doConfirmOrder and
     * confirmOrder go through TPFSdk.
     */
    public static void orderQueryConfirm(String jsonParams) {
        TPFLog.d(TAG, "orderQueryConfirm:" + jsonParams);
        if (!isAgree()) {
            return;
        }
        TPFPay.getInstance().confirmOrder(new TPFSdkInfo(jsonParams));
    }

    /**
     * The refusal is reported through onRegisterResult with code 10011.
     */
    public static void register(String jsonParams) {
        TPFLog.d(TAG, "register=" + jsonParams);
        if (isAgree()) {
            TPFUser.getInstance().register(new TPFSdkInfo(jsonParams));
        } else {
            TPFSdk.getInstance().onRegisterResult(10011, "not agree", null);
        }
    }

    /**
     * forgetPwd and changePwd return silently without agreement.
     */
    public static void forgetPwd(String jsonParams) {
        TPFLog.d(TAG, "forgetPwd=" + jsonParams);
        if (!isAgree()) {
            return;
        }
        TPFUser.getInstance().forgetPwd(new TPFSdkInfo(jsonParams));
    }

    public static void changePwd(String jsonParams) {
        TPFLog.d(TAG, "changePwd=" + jsonParams);
        if (!isAgree()) {
            return;
        }
        TPFUser.getInstance().changePwd(new TPFSdkInfo(jsonParams));
    }

    /**
     * Not gated; it maps to TPFUser.reviewApp.
     */
    public static void rateApp() {
        TPFLog.d(TAG, "rateApp");
        TPFUser.getInstance().reviewApp();
    }

    /**
     * Routes to TPFPluginUser. The refusal code 5 is the same as for the other login paths.
     */
    public static void thirdLogin(String jsonParams) {
        TPFLog.d(TAG, "loginOfficial=" + jsonParams);
        if (isAgree()) {
            TPFPluginUser.getInstance().login(new TPFSdkInfo(jsonParams));
        } else {
            TPFSdk.getInstance().onLoginResult(5, "not agree", null);
        }
    }

    public static void verifyCode(String jsonParams) {
        TPFLog.d(TAG, "verifyCode=" + jsonParams);
        if (!isAgree()) {
            return;
        }
        TPFUser.getInstance().verifyCode(new TPFSdkInfo(jsonParams));
    }

    /**
     * Returns false on refusal, when TPFPluginPay lacks the pay method, or when realNameAuth
     * returns true. Otherwise it parses the info, posts the pay call to the main thread and
     * returns true straight away. So true means only that the call was scheduled, not that payment
     * happened.
     */
    public static boolean thirdPay(final String jsonParams) {
        TPFLog.d(TAG, "thirdPay=" + jsonParams);
        if (!isAgree()) {
            return false;
        }
        if (TPFPluginPay.getInstance().isSupportMethod(TPFPluginPay.METHOD_NAME_PAY)) {
            if (TPFAntiAddict.getInstance().realNameAuth(jsonParams)) {
                return false;
            }
            final TPFSdkInfo payInfo = new TPFSdkInfo(jsonParams);
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TPFPluginPay.getInstance().pay(payInfo);
                }
            });
            return true;
        } else {
            return false;
        }
    }

    /**
     * Not logged and not gated. post()'s outcome is not returned to the caller.
     */
    public static void httpPost(String url, Map<String, String> headers, String body) {
        new RawRequest(url, headers, body).post();
    }

    /**
     * registerNetworkState and unRegisterNetworkState only wrap NetworkUtils.
     */
    public static void registerNetworkState() {
        NetworkUtils.registerNetworkChange();
    }

    public static void unRegisterNetworkState() {
        NetworkUtils.unRegisterNetworkChange();
    }

    public static int getSignalStrengthLevel() {
        return NetworkUtils.getSignalStrengthLevel();
    }

    public static String getNetworkType() {
        TPFLog.d(TAG, "getNetworkType");
        return TPFDevice.getNetworkType();
    }

    /**
     * Returns nothing. When isOriginalApk is true it goes to AutoCheckActivity. A refusal is
     * reported through onShareResult with code 15, not share's 13.
     */
    public static void isShareEnable() {
        TPFLog.d(TAG, "isShareEnable");
        if (TPFUtil.isOriginalApk(TPFSdk.getInstance().getApplication())) {
            AutoCheckActivity.start(TPFSdk.getInstance().getContext(), "isShareEnable", null);
            return;
        }
        if (isAgree()) {
            TPFFusionPlatform.getInstance().isShareEnable();
        } else {
            TPFSdk.getInstance().onShareResult(15, "not agree", null);
        }
    }

    /**
     * The screen recorder calls do nothing without agreement and send no callback.
     */
    public static void startScreenRecorder(String jsonConfig) {
        TPFLog.d(TAG, "startScreenRecorder:" + jsonConfig);
        if (isAgree()) {
            TPFMedia.getInstance().startScreenRecorder(new TPFSdkInfo(jsonConfig));
        }
    }

    public static void cancelScreenRecorder() {
        TPFLog.d(TAG, "cancelScreenRecorder");
        if (isAgree()) {
            TPFMedia.getInstance().cancelScreenRecorder();
        }
    }

    public static void stopScreenRecorder() {
        TPFLog.d(TAG, "stopScreenRecorder");
        if (isAgree()) {
            TPFMedia.getInstance().stopScreenRecorder();
        }
    }

    /**
     * Not gated. The type is passed to TPFPrivateProtocol unchanged.
     */
    public static void showPrivateProtocolContent(int type) {
        TPFLog.d(TAG, "showPrivateProtocolContent=" + type);
        TPFPrivateProtocol.getInstance().showPrivateProtocolContent(type);
    }

    /**
     * Shows nothing itself. It reports code 0, "success", under CommonEventKey_Private_Protocol
     * through onCommonResult.
     */
    public static void showPrivateProtocol() {
        TPFLog.d(TAG, "showPrivateProtocol");
        TPFSdk.getInstance().onCommonResult(0, "success", "CommonEventKey_Private_Protocol", null);
    }

    public static void revokePrivateProtocol() {
        TPFLog.d(TAG, "revokePrivateProtocol");
        TPFPrivateProtocol.getInstance().revokePrivateProtocol();
    }

    /**
     * Not gated; it returns TPFAntiCheat's string directly.
     */
    public static String getMrData() {
        TPFLog.d(TAG, "getMrData");
        return TPFAntiCheat.getInstance().getMrData();
    }

    /**
     * The onLaunch forwarders from here relay a second Activity's callbacks to TPFSdk's launch
     * handlers. Each passes that Activity explicitly, except onLaunchNewIntent, which passes only
     * the Intent.
     */
    public static void onLaunchCreate(Activity activity) {
        TPFLog.d(TAG, "onLaunchCreate");
        TPFSdk.getInstance().onLaunchCreate(activity);
    }

    public static void onLaunchStart(Activity activity) {
        TPFLog.d(TAG, "onLaunchStart");
        TPFSdk.getInstance().onLaunchStart(activity);
    }

    public static void onLaunchResume(Activity activity) {
        TPFLog.d(TAG, "onLaunchResume");
        TPFSdk.getInstance().onLaunchResume(activity);
    }

    public static void onLaunchPause(Activity activity) {
        TPFLog.d(TAG, "onLaunchPause");
        TPFSdk.getInstance().onLaunchPause(activity);
    }

    public static void onLaunchStop(Activity activity) {
        TPFLog.d(TAG, "onLaunchStop");
        TPFSdk.getInstance().onLaunchStop(activity);
    }

    public static void onLaunchRestart(Activity activity) {
        TPFLog.d(TAG, "onLaunchRestart");
        TPFSdk.getInstance().onLaunchRestart(activity);
    }

    public static void onLaunchDestroy(Activity activity) {
        TPFLog.d(TAG, "onLaunchDestroy");
        TPFSdk.getInstance().onLaunchDestroy(activity);
    }

    public static void onLaunchActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        TPFLog.d(TAG, "onLaunchActivityResult");
        TPFSdk.getInstance().onLaunchActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onLaunchNewIntent(Intent intent) {
        TPFLog.d(TAG, "onLaunchNewIntent");
        TPFSdk.getInstance().onLaunchNewIntent(intent);
    }

    public static void onLaunchBackPressed(Activity activity) {
        TPFLog.d(TAG, "onLaunchBackPressed");
        TPFSdk.getInstance().onLaunchBackPressed(activity);
    }

    public static void onLaunchConfigurationChanged(Activity activity, Configuration newConfig) {
        TPFLog.d(TAG, "onLaunchConfigurationChanged");
        TPFSdk.getInstance().onLaunchConfigurationChanged(activity, newConfig);
    }

    /**
     * The Activity-level configuration change passes only the Configuration. The Application
     * overload passes the Application as well.
     */
    public static void onConfigurationChanged(Configuration configuration) {
        TPFLog.d(TAG, "onConfigurationChanged");
        TPFSdk.getInstance().onConfigurationChanged(configuration);
    }

    /**
     * Calls TPFLog.d for every forwarded touch event before passing it to TPFSdk.
     */
    public static void dispatchTouchEvent(MotionEvent ev) {
        TPFLog.d(TAG, "dispatchTouchEvent");
        TPFSdk.getInstance().dispatchTouchEvent(ev);
    }

    /**
     * Without agreement it returns silently, even if a page is open.
     */
    public static void closeWeb() {
        TPFLog.d(TAG, "closeWeb");
        if (!isAgree()) {
            return;
        }
        TPFGameComponents.getInstance().closeWeb();
    }

    public static int getTpfVersion() {
        TPFLog.d(TAG, "getTpfVersion");
        return TPFSdk.getInstance().getSDKVersionCode();
    }

    /**
     * Goes to TPFUpdate with no agreement check, unlike installApk, which is gated through
     * TPFPluginDownload.
     */
    public static void installApkLocal(String jsonParams) {
        TPFLog.d(TAG, "installApkLocal, params:" + jsonParams);
        TPFUpdate.getInstance().installApkLocal(new TPFSdkInfo(jsonParams));
    }

    /**
     * The refusal is reported with code 10252 under CommonEventKey_Jump_To_Update.
     */
    public static void jumpToUpdate(String jsonParams) {
        TPFLog.d(TAG, "jumpToUpdate, params:" + jsonParams);
        if (isAgree()) {
            TPFUpdate.getInstance().jumpToUpdate(new TPFSdkInfo(jsonParams));
        } else {
            TPFSdk.getInstance().onCommonResult(10252, "not agree", "CommonEventKey_Jump_To_Update", null);
        }
    }

    /**
     * The refusal result puts empty strings under both CommonEventKey_PushRegId and
     * registrationId, so a listener reading either key gets "" rather than a missing value.
     */
    public static void registerPushId() {
        TPFLog.d(TAG, "registerPushId");
        if (isAgree()) {
            TPFPush.getInstance().registerPushRegId();
        } else {
            TPFSdkInfo commonResult = new TPFSdkInfo();
            commonResult.put("CommonEventKey_PushRegId", "");
            commonResult.put("registrationId", "");
            TPFSdk.getInstance().onCommonResult(-1, "not agree", "CommonEventKey_PushRegId", commonResult);
        }
    }

    /**
     * Not logged; the callback goes straight to TPFSdk.
     */
    public static void registerTpfQuickCallback(ITPFQuickCallback callback) {
        TPFSdk.getInstance().registerTpfQuickCallback(callback);
    }

    /**
     * Asks TPFUser first and calls TPFOaid only when that returns false. The updater then reports
     * the OAID under "oaid" with code 0 under CommonEventKey_GET_OAID. It is not gated and returns
     * true in every case.
     */
    public static boolean getOAID() {
        TPFLog.d(TAG, "getOAID");
        if (!TPFUser.getInstance().getOAID()) {
            TPFOaid.getInstance().getOAID(new IOaidUpdater() {
                @Override
                public void onOaidUpdate(String oaid) {
                    TPFSdkInfo sdkInfo = new TPFSdkInfo();
                    sdkInfo.put("oaid", oaid);
                    TPFSdk.getInstance().onCommonResult(0, "success", "CommonEventKey_GET_OAID", sdkInfo);
                }
            });
        }
        return true;
    }

    /**
     * Returns false without agreement, without asking TPFCar.
     */
    public static boolean isCarMode() {
        TPFLog.d(TAG, "isCarMode");
        if (!isAgree()) {
            return false;
        }
        return TPFCar.getInstance().isCarMode();
    }

    /**
     * Builds the refusal for the ad calls. The AdId string read from the caller's JSON and the
     * numeric ad id (as AdType) go into extra, and the parsed info is passed as well. A
     * JSONException from put is caught and printed, so onAdResult still fires. Example: loadAd(2,
     * {"AdId":"p1"}) gives code 10037 with extra {"AdId":"p1","AdType":2}.
     */
    private static void adNotAgreeResult(int adEventCode, int adId, String jsonParams) {
        TPFSdkInfo sdkInfo = new TPFSdkInfo(jsonParams);
        String realAdId = sdkInfo.getString("AdId");
        JSONObject extra = new JSONObject();
        try {
            extra.put("AdId", realAdId);
            extra.put("AdType", adId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TPFSdk.getInstance().onAdResult(adEventCode, "not agree", sdkInfo, extra);
    }

    /**
     * Reads TPFSdk.isAgreeProtocol() on every call rather than caching it, so a change in
     * agreement takes effect on the next gated call.
     */
    public static boolean isAgree() {
        boolean isAgree = TPFSdk.getInstance().isAgreeProtocol();
        TPFLog.d(TAG, "isAgree:" + isAgree);
        return isAgree;
    }

    /**
     * Despite the parameter name, the string goes through the same TPFSdkInfo string constructor
     * that the JSON parameters elsewhere use. Returns false without agreement.
     */
    public static boolean deletePackage(String packageName) {
        TPFLog.d(TAG, "deletePackage=" + packageName);
        if (!isAgree()) {
            return false;
        }
        return TPFDroidPlugin.getInstance().deletePackage(new TPFSdkInfo(packageName));
    }

    public static boolean installPackage(String packageName) {
        TPFLog.d(TAG, "installPackage=" + packageName);
        if (!isAgree()) {
            return false;
        }
        return TPFDroidPlugin.getInstance().installPackage(new TPFSdkInfo(packageName));
    }

    /**
     * Returns "" without agreement; otherwise it returns TPFDroidPlugin's info string.
     */
    public static String getPluginInfo(String packageName) {
        TPFLog.d(TAG, "getPluginInfo=" + packageName);
        if (!isAgree()) {
            return "";
        }
        return TPFDroidPlugin.getInstance().getPluginInfo(new TPFSdkInfo(packageName));
    }

    public static boolean startPackage(String packageName) {
        TPFLog.d(TAG, "startPackage=" + packageName);
        if (!isAgree()) {
            return false;
        }
        return TPFDroidPlugin.getInstance().startPackage(new TPFSdkInfo(packageName));
    }

    /**
     * Not logged. Returns false without agreement; otherwise it returns TPFFusionPlatform's
     * result.
     */
    public static boolean openMiniProgram(int type, String authCode) {
        if (!isAgree()) {
            return false;
        }
        return TPFFusionPlatform.getInstance().openMiniProgram(type, authCode);
    }

    /**
     * resumeConsumableOrders and resumeNonConsumableOrders return false without agreement;
     * otherwise they return TPFPay's boolean.
     */
    public static boolean resumeConsumableOrders() {
        TPFLog.d(TAG, "resumeConsumableOrders");
        if (isAgree()) {
            return TPFPay.getInstance().resumeConsumableOrders();
        }
        return false;
    }

    public static boolean resumeNonConsumableOrders(List<String> currencyList) {
        TPFLog.d(TAG, "resumeNonConsumableOrders");
        if (isAgree()) {
            return TPFPay.getInstance().resumeNonConsumableOrders(currencyList);
        }
        return false;
    }

    /**
     * Goes to PaymentService directly rather than through TPFPay or TPFSdk. Without agreement it
     * returns silently.
     */
    public static void resumePaidOrders(String jsonParams) {
        TPFLog.d(TAG, "resumePaidOrders, jsonParams:" + jsonParams);
        if (!isAgree()) {
            return;
        }
        PaymentService.getInstance().resumePaidOrders(jsonParams);
    }
}
