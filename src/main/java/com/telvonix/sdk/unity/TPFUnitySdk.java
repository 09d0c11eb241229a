/*
 * Exposes the SDK to a Unity host as one process-wide object whose methods mostly pass their
 * arguments unchanged to the static TPFSdkInnerApi and hand back its result. A few methods do
 * more. Device model, release and API level are read straight from android.os.Build. Several
 * methods return fixed values. The string-keyed overloads of setAdPersonalized,
 * showPrivateProtocolContent and openMiniProgram turn a readable name into an integer code through
 * the static paramMapping table before forwarding. The only state held here is the lazily created
 * singleton and that name-to-code table, which is built once when the class loads.
 */
package com.telvonix.sdk.unity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.view.MotionEvent;

import com.telvonix.sdk.TPFSdkInnerApi;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.util.TPFUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TPFUnitySdk {

    private static final String TAG = "TPFUnitySdk";
    /**
     * Declared volatile so that, under the double-checked locking in getInstance, a thread that
     * sees a non-null reference also sees the fully constructed object and not a partly published
     * one.
     */
    private static volatile TPFUnitySdk sTpfUnitySdk = null;

    /**
     * Keyed by the name of the public method that uses it, each value is a table from a readable
     * option string to the code the inner API expects. Values are typed Object, so every reader
     * casts the looked-up value to Integer before forwarding it.
     */
    public static final Map<String, Map<String, Object>> paramMapping = new HashMap<>();

    static {
        // The setAdPersonalized codes come from TPFDefine constants rather than literals, so
        // changing those constants changes what setAdPersonalized("open") and
        // setAdPersonalized("close") forward.
        paramMapping.put("setAdPersonalized", new HashMap<String, Object>() {{
            put("open", TPFDefine.AD_PERSONALIZED_OPEN);
            put("close", TPFDefine.AD_PERSONALIZED_CLOSE);
        }});

        // With this table, showPrivateProtocolContent("private") looks up 2 and forwards 2, the
        // same value a caller of the deprecated int overload would pass directly.
        paramMapping.put("showPrivateProtocolContent", new HashMap<String, Object>() {{
            put("user", 1);
            put("private", 2);
            put("child", 3);
        }});

        // Worked example: openMiniProgram("qq", data) finds this table, maps "qq" to 3, and calls
        // TPFSdkInnerApi.openMiniProgram(3, data).
        paramMapping.put("openMiniProgram", new HashMap<String, Object>() {{
            put("wechat", 2);
            put("qq", 3);
            put("alipay", 4);
        }});

        // openSettings passes the literal 1, which equals the "app" entry here; it does not look
        // the value up in this table, so editing the entry does not change openSettings.
        paramMapping.put("jumpToSystemSettings", new HashMap<String, Object>() {{
            put("app", 1);
            put("location", 2);
        }});
    }

    /**
     * The constructor is private, so getInstance is the only way to obtain an instance from
     * outside the class.
     */
    private TPFUnitySdk() {
    }

    /**
     * Uses double-checked locking. The unsynchronized first test keeps the common path lock-free
     * once the instance exists, and only the first callers contend for the class lock.
     */
    public static TPFUnitySdk getInstance() {
        if (sTpfUnitySdk == null) {
            synchronized (TPFUnitySdk.class) {
                // This second test matters when two threads both passed the outer check before
                // either took the lock. Without it, the second thread to enter would create and
                // publish a second instance.
                if (sTpfUnitySdk == null) {
                    sTpfUnitySdk = new TPFUnitySdk();
                }
            }
        }
        return sTpfUnitySdk;
    }

    /**
     * Registers the listener with the inner API. Nothing is kept in this object, so repeated or
     * duplicate registrations behave however the inner API handles them.
     */
    public void addCallback(ITPFListener listener) {
        TPFSdkInnerApi.addCallback(listener);
    }

    public void setUserId(String userId) {
        TPFSdkInnerApi.setUserId(userId);
    }

    public int getTpfVersion() {
        return TPFSdkInnerApi.getTpfVersion();
    }

    public boolean isSupportStartAuth() {
        return TPFSdkInnerApi.isSupportStartAuth();
    }

    public boolean hasPermission(String permission) {
        return TPFSdkInnerApi.hasPermission(permission);
    }

    public String getMacAddress() {
        return "";
    }

    public String getIMSI() {
        return "";
    }

    /**
     * The Activity overload of onCreate. Java picks it over onCreate(Application) by the static
     * type of the argument, and the two reach different inner methods.
     */
    public void onCreate(Activity activity) {
        TPFSdkInnerApi.onCreate(activity);
    }

    public void onRestart() {
        TPFSdkInnerApi.onRestart();
    }

    public void onStart() {
        TPFSdkInnerApi.onStart();
    }

    public void onResume() {
        TPFSdkInnerApi.onResume();
    }

    public void onPause() {
        TPFSdkInnerApi.onPause();
    }

    public void onStop() {
        TPFSdkInnerApi.onStop();
    }

    public void onDestroy() {
        TPFSdkInnerApi.onDestroy();
    }

    /**
     * The Application-level counterpart of onCreate(Activity). It is chosen only when the
     * argument's static type is Application.
     */
    public void onCreate(Application application) {
        TPFSdkInnerApi.onCreate(application);
    }

    public void onAttachBaseContext(Application application, Context base) {
        TPFSdkInnerApi.onAttachBaseContext(application, base);
    }

    /**
     * Two onConfigurationChanged overloads exist: this one also passes the Application, while the
     * single-argument one further down passes only the Configuration.
     */
    public void onConfigurationChanged(Application application, Configuration newConfig) {
        TPFSdkInnerApi.onConfigurationChanged(application, newConfig);
    }

    public void onLowMemory(Application application) {
        TPFSdkInnerApi.onLowMemory(application);
    }

    public void onTrimMemory(Application application, int level) {
        TPFSdkInnerApi.onTrimMemory(application, level);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        TPFSdkInnerApi.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        TPFSdkInnerApi.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onLaunchCreate(Activity activity) {
        TPFSdkInnerApi.onLaunchCreate(activity);
    }

    public void onLaunchNewIntent(Intent intent) {
        TPFSdkInnerApi.onLaunchNewIntent(intent);
    }

    public void setGameLanguage(String gameLanguage) {
        TPFSdkInnerApi.setGameLanguage(gameLanguage);
    }

    public String getGameLanguage() {
        return TPFSdkInnerApi.getGameLanguage();
    }

    public String getGameLanguageSupported() {
        return TPFSdkInnerApi.getGameLanguageSupported();
    }

    public String getGameChannelId() {
        return TPFSdkInnerApi.getGameChannelId();
    }

    public String getSubChannelID() {
        return TPFSdkInnerApi.getSubChannelID();
    }

    public String getDeviceId() {
        return TPFSdkInnerApi.getDeviceId();
    }

    public String getImei() {
        return TPFSdkInnerApi.getImei();
    }

    public int getMetaDataValue(String key) {
        return TPFSdkInnerApi.getMetaDataValue(key);
    }

    public String getEnvironConfig() {
        return TPFSdkInnerApi.getEnvironConfig();
    }

    public String getSubmitInfo() {
        return TPFSdkInnerApi.getSubmitInfo();
    }

    @Deprecated
    public Object getTPFPluginMgr(String pluginType) {
        return null;
    }

    // AndroidData

    public String getDeviceModel() {
        // Reads android.os.Build directly instead of going through TPFSdkInnerApi, so this method
        // and the next two work without any state set up by the inner API.
        return Build.MODEL;
    }

    public String getAndroidRelease() {
        return Build.VERSION.RELEASE;
    }

    public int getBuildVersion() {
        // Returns the platform API level as an integer, for example 33 on a device running API
        // level 33, whereas getAndroidRelease returns the user-visible release string.
        return Build.VERSION.SDK_INT;
    }

    public void getCustomerServiceConfig() {
        TPFSdkInnerApi.getCustomerServiceConfig();
    }

    /**
     * 震动
     */
    public void vibrate(long duration) {
        // todo 未实现
    }

    public void splashFinished() {
        TPFSdkInnerApi.splashFinished();
    }

    /**
     * Returns true as soon as the call is forwarded, whatever happens inside the inner login, so
     * the boolean carries no login outcome.
     */
    public boolean login() {
        TPFSdkInnerApi.login();
        return true;
    }

    @Deprecated
    public boolean login(String loginChannel) {
        TPFSdkInnerApi.login(loginChannel);
        return true;
    }

    @Deprecated
    public void loginWithMethod(String loginChannel) {
        TPFSdkInnerApi.loginWithMethod(loginChannel);
    }

    public void onNewIntent(Intent intent) {
        TPFSdkInnerApi.onNewIntent(intent);
    }

    /**
     * Returns false after forwarding, whatever the inner logout does, so callers cannot read a
     * logout result from the return value.
     */
    public boolean logout() {
        TPFSdkInnerApi.logout();
        return false;
    }

    /**
     * Unlike login and logout, exit returns the inner API's boolean unchanged.
     */
    public boolean exit() {
        return TPFSdkInnerApi.exit();
    }

    // ads

    /**
     * 加载广告
     */
    public void loadAd(int position, String adId) {
        TPFSdkInnerApi.loadAd(position, adId);
    }

    /**
     * 展示广告
     */
    public void showAd(int position, String adId) {
        TPFSdkInnerApi.showAd(position, adId);
    }

    /**
     * 关闭广告
     */
    public void closeAd(int position, String adId) {
        TPFSdkInnerApi.closeAd(position, adId);
    }

    /**
     * 广告点击
     */
    public void clickAd(String adId) {
        TPFSdkInnerApi.clickAd(adId);
    }

    /**
     * 开屏广告获取开屏广告id
     * 插屏广告获取插屏广告id
     * 等等
     */
    public String getAdPosId(int adType) {
        // Passes the integer ad type through unconverted. The mapping from type to position id
        // lives entirely in the inner API.
        return TPFSdkInnerApi.getAdPosId(adType);
    }

    public String getNetworkType() {
        return TPFSdkInnerApi.getNetworkType();
    }

    public void getLiveWeather() {
        TPFSdkInnerApi.getLiveWeather();
    }

    public void getLocation() {
        TPFSdkInnerApi.getLocation();
    }

    public int getSignalStrengthLevel() {
        return TPFSdkInnerApi.getSignalStrengthLevel();
    }

    public void jumpToUpdate(String updateUrl) {
        TPFSdkInnerApi.jumpToUpdate(updateUrl);
    }

    /**
     * Only an agreement is forwarded; passing false returns without any call. Withdrawing consent
     * goes through revokePrivateProtocol instead.
     */
    public void onUserProtocol(boolean isAgree) {
        if (isAgree) {
            TPFSdkInnerApi.onAgreeGameProtocol();
        }
    }

    public void registerNetworkState() {
        TPFSdkInnerApi.registerNetworkState();
    }

    public void unRegisterNetworkState() {
        TPFSdkInnerApi.unRegisterNetworkState();
    }

    public boolean isNetworkConnect() {
        return TPFSdkInnerApi.isNetworkConnect();
    }

    public long getInternalAvailableSize() {
        return TPFSdkInnerApi.getInternalAvailableSize();
    }

    public void startBluetoothStatusListen() {
        TPFSdkInnerApi.startBluetoothStatusListen();
    }

    public void stopBluetoothStatusListen() {
        TPFSdkInnerApi.stopBluetoothStatusListen();
    }

    /**
     * 支付
     */
    @Deprecated
    public boolean pay(String goodsInfoStr) {
        TPFSdkInnerApi.pay(goodsInfoStr);
        return true;
    }

    /**
     * 预下单
     */
    @Deprecated
    public boolean prePay(String goodsInfoStr) {
        TPFSdkInnerApi.prePay(goodsInfoStr);
        return true;
    }

    /**
     * 可消耗商品确认订单
     */
    @Deprecated
    public boolean confirmOrder(String orderInfoStr) {
        TPFSdkInnerApi.confirmOrder(orderInfoStr);
        return true;
    }

    /**
     * 单笔订单查询
     */
    @Deprecated
    public boolean queryOrder(String goodInfoStr) {
        TPFSdkInnerApi.queryOrder(goodInfoStr);
        return true;
    }

    /**
     * 订单列表查询
     */
    @Deprecated
    public boolean queryOrderList(String goodsType) {
        TPFSdkInnerApi.queryOrderList(goodsType);
        return true;
    }

    public void payEvent(String eventStr) {
        TPFSdkInnerApi.payEvent(eventStr);
    }

    public void loginEvent(String eventStr) {
        TPFSdkInnerApi.loginEvent(eventStr);
    }

    public void orderEvent(String orderStr) {
        TPFSdkInnerApi.orderEvent(orderStr);
    }

    public void adEvent(String adEventStr) {
        TPFSdkInnerApi.adEvent(adEventStr);
    }

    public void loginTrackEvent(String loginStr) {
        TPFSdkInnerApi.loginTrackEvent(loginStr);
    }

    /**
     * 分享
     */
    public void share(String share) {
        TPFSdkInnerApi.share(share);
    }

    /**
     * 是否支持分享
     */
    public void isShareEnable() {
        // This wrapper returns nothing, so whether sharing is enabled cannot be read from its
        // return value.
        TPFSdkInnerApi.isShareEnable();
    }

    public boolean propTradeEvent(String propInfoStr) {
        TPFSdkInnerApi.propTradeEvent(propInfoStr);
        return true;
    }

    public boolean eventReport(String adEventStr) {
        TPFSdkInnerApi.eventReport(adEventStr);
        return true;
    }

    @Deprecated
    public boolean eventReport(String adAttributionTrackId, String eventName, String eventValue) {
        TPFSdkInnerApi.eventReport(adAttributionTrackId, eventName, eventValue);
        return true;
    }

    public boolean gameTaskEvent(String friendEventStr) {
        TPFSdkInnerApi.gameTaskEvent(friendEventStr);
        return true;
    }

    public boolean coinTradeEvent(String propInfoStr) {
        TPFSdkInnerApi.coinTradeEvent(propInfoStr);
        return true;
    }

    @Deprecated
    public boolean openMiniProgram(int type, String dataStr) {
        return TPFSdkInnerApi.openMiniProgram(type, dataStr);
    }

    public boolean openMiniProgram(String type, String dataStr) {
        // 验证传入的参数
        TPFUtil.validateParam(type, paramMapping.get("openMiniProgram").keySet());
        // The value is looked up again after validation and cast from Object to Integer, as
        // paramMapping stores codes untyped.
        return TPFSdkInnerApi.openMiniProgram((Integer) paramMapping.get("openMiniProgram").get(type), dataStr);
    }

    /**
     * 验证邀请码
     */
    @Deprecated
    public void verifyCode(String param) {
        TPFSdkInnerApi.verifyCode(param);
    }

    /**
     * 提交用户信息
     */
    public boolean submitInfo(String dataStr) {
        TPFSdkInnerApi.submitInfo(dataStr);
        return true;
    }

    /**
     * 打开公告
     */
    public void openWeb(String dataStr) {
        TPFSdkInnerApi.openWeb(dataStr);
    }

    /**
     * 通用下载
     */
    public boolean download(String dataStr) {
        TPFSdkInnerApi.download(dataStr);
        return true;
    }

    public void enableDebug() {
        TPFSdkInnerApi.enableDebug();
    }

    public String getDeviceBrand() {
        return TPFSdkInnerApi.getDeviceBrand();
    }

    public String getChannelId() {
        return TPFSdkInnerApi.getChannelId();
    }
    public String getChannelPrePayInfo() {
        return TPFSdkInnerApi.getChannelPrePayInfo();
    }

    public void getQQConfig() {
        TPFSdkInnerApi.getQQConfig();
    }

    public void switchEnv(String env) {
        TPFSdkInnerApi.switchEnv(env);
    }

    public String getAppID() {
        return TPFSdkInnerApi.getAppID();
    }

    public String getAppVersion() {
        return TPFSdkInnerApi.getAppVersion();
    }

    public String getAppKey() {
        return TPFSdkInnerApi.getAppKey();
    }

    public String getAppSecret() {
        return TPFSdkInnerApi.getAppSecret();
    }

    public String getLoginAppKey() {
        return TPFSdkInnerApi.getLoginAppKey();
    }

    public String getAdId() {
        return TPFSdkInnerApi.getAdId();
    }

    public void rateApp() {
        TPFSdkInnerApi.rateApp();
    }

    public void jumpToCommunity() {
        TPFSdkInnerApi.jumpToCommunity();
    }

    public String getToken() {
        return TPFSdkInnerApi.getToken();
    }

    public String getUserId() {
        return TPFSdkInnerApi.getUserId();
    }

    public String getDisplayModes() {
        return TPFSdkInnerApi.getDisplayModes();
    }

    @Deprecated
    public void forgetPwd(String json) {
        TPFSdkInnerApi.forgetPwd(json);
    }

    @Deprecated
    public void changePwd(String json) {
        TPFSdkInnerApi.changePwd(json);
    }

    @Deprecated
    public void bindAccount(String json) {
        TPFSdkInnerApi.bindAccount(json);
    }

    @Deprecated
    public void queryUserBind(String json) {
        TPFSdkInnerApi.queryUserBind(json);
    }

    @Deprecated
    public boolean register(String json) {
        TPFSdkInnerApi.register(json);
        return true;
    }

    public void levelEvent(String json) {
        TPFSdkInnerApi.levelEvent(json);
    }

    public String getNotchInfo() {
        return TPFSdkInnerApi.getNotchInfo();
    }

    public boolean joinQQGroup() {
        TPFSdkInnerApi.joinQQGroup();
        return true;
    }

    /**
     * 复苏
     */
    public void resumePaidOrders(String dataStr) {
        TPFSdkInnerApi.resumePaidOrders(dataStr);
    }

    /**
     * 复苏非消耗订单
     */
    public boolean resumeNonConsumableOrders(List<String> list) {
        // Forwards the caller's list object as-is and returns the inner API's boolean.
        return TPFSdkInnerApi.resumeNonConsumableOrders(list);
    }

    /**
     * SDK 复苏待消耗订单
     */
    public boolean resumeConsumableOrders() {
        return TPFSdkInnerApi.resumeConsumableOrders();
    }

    public String getSIMInfo() {
        // Returns a fixed string without querying the device or the inner API.
        return "00000000000000000000";
    }

    public void setDisplayMode(int mode) {
        TPFSdkInnerApi.setDisplayMode(mode);
    }

    @Deprecated
    public void setAdPersonalized(int status) {
        TPFSdkInnerApi.setAdPersonalized(status);
    }

    public void setAdPersonalized(String status) {
        // Validates status against "open" and "close" first. Then, for example, "close" resolves
        // to TPFDefine.AD_PERSONALIZED_CLOSE and that code is forwarded.
        TPFUtil.validateParam(status, paramMapping.get("setAdPersonalized").keySet());
        TPFSdkInnerApi.setAdPersonalized((Integer) paramMapping.get("setAdPersonalized").get(status));
    }

    public void showPrivateProtocol() {
        TPFSdkInnerApi.showPrivateProtocol();
    }

    public void showPrivateProtocolContent(String type) {
        // Accepts only "user", "private" or "child" as keys, then forwards 1, 2 or 3 respectively.
        TPFUtil.validateParam(type, paramMapping.get("showPrivateProtocolContent").keySet());
        TPFSdkInnerApi.showPrivateProtocolContent((Integer) paramMapping.get("showPrivateProtocolContent").get(type));
    }

    @Deprecated
    public void showPrivateProtocolContent(int type) {
        TPFSdkInnerApi.showPrivateProtocolContent(type);
    }

    public boolean pauseDownload(String json) {
        TPFSdkInnerApi.pauseDownload(json);
        return true;
    }

    public boolean installApk(String param) {
        TPFSdkInnerApi.installApk(param);
        return true;
    }

    public void installApkLocal(String param) {
        TPFSdkInnerApi.installApkLocal(param);
    }

    public boolean scanQRCode(String param) {
        TPFSdkInnerApi.scanQRCode(param);
        return true;
    }

    /**
     * 在线视频
     */
    public void openUGCVideoPage() {
        TPFSdkInnerApi.openUGCVideoPage();
    }

    public void adAttributionTrack(String adId, String param) {
        TPFSdkInnerApi.adAttributionTrack(adId, param);
    }

    // AppData
    public int getAppVersionCode() {
        return TPFSdkInnerApi.getAppVersionCode();
    }

    public void setAppVersion(String param) {
        TPFSdkInnerApi.setAppVersion(param);
    }

    public boolean getUserInfo() {
        TPFSdkInnerApi.getUserInfo();
        return true;
    }

    public String getAndroidId() {
        return TPFSdkInnerApi.getAndroidId();
    }

    public boolean isRootDevice() {
        return TPFSdkInnerApi.isRootDevice();
    }

    public boolean isEmulator() {
        return TPFSdkInnerApi.isEmulator();
    }

    public String getAccountType() {
        return TPFSdkInnerApi.getAccountType();
    }

    public boolean isOfficial() {
        return TPFSdkInnerApi.isOfficial();
    }

    public float getRefreshRate() {
        return TPFSdkInnerApi.getRefreshRate();
    }

    public boolean isAutoPopAuth() {
        return TPFSdkInnerApi.isAutoPopAuth();
    }

    public void realNameVerify(String param) {
        TPFSdkInnerApi.realNameVerify(param);
    }

    public void queryRealName(String param) {
        TPFSdkInnerApi.queryRealName(param);
    }

    public void checkActivateCodeStatus() {
        TPFSdkInnerApi.checkActivateCodeStatus();
    }

    public void useActivateCode(String param) {
        TPFSdkInnerApi.useActivateCode(param);
    }

    public void useGiftCard(String param) {
        TPFSdkInnerApi.useGiftCard(param);
    }

    public void heartBeatEvent(String param) {
        TPFSdkInnerApi.heartBeatEvent(param);
    }

    public void openUserCenter() {
        TPFSdkInnerApi.openUserCenter();
    }

    /**
     * 打开应用的系统设置页
     */
    public void openSettings() {
        // Calls the inner jumpToSystemSettings with the fixed code 1; callers cannot choose any
        // other settings page through this method.
        TPFSdkInnerApi.jumpToSystemSettings(1);
    }

    /**
     * 设置应用外推送注册ID
     */
    public void bindPushRegId(String dataStr) {
        TPFSdkInnerApi.bindPushRegId(dataStr);
    }

    public void applyPermissions(String permission) {
        TPFSdkInnerApi.applyPermissions(permission);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // The single-argument onConfigurationChanged forwards only the new Configuration, unlike
        // the Application-aware overload above.
        TPFSdkInnerApi.onConfigurationChanged(newConfig);
    }

    public void closeWeb() {
        TPFSdkInnerApi.closeWeb();
    }

    public void dispatchTouchEvent(MotionEvent event) {
        TPFSdkInnerApi.dispatchTouchEvent(event);
    }

    public void doPay(String json) {
        // The do-prefixed payment methods return nothing and forward to inner methods separate
        // from the deprecated pay, queryOrderList and confirmOrder calls above.
        TPFSdkInnerApi.doPay(json);
    }

    public void doQueryProductDetails(String param) {
        TPFSdkInnerApi.doQueryProductDetails(param);
    }
    public void doQueryOrderList(String param) {
        TPFSdkInnerApi.doQueryOrderList(param);
    }
    public void doConfirmOrder(String param) {
        TPFSdkInnerApi.doConfirmOrder(param);
    }

    public void revokePrivateProtocol() {
        TPFSdkInnerApi.revokePrivateProtocol();
    }

    public void closeAccount(String param) {
        TPFSdkInnerApi.closeAccount(param);
    }

    public void gameEventReport(String eventName, String eventValue) {
        // Forwards event name and value as two separate strings, with no encoding done here.
        TPFSdkInnerApi.gameEventReport(eventName,eventValue);
    }

    public String encryptData(String param) {
        // Returns whatever string the inner encryptData produces. decryptData below is its
        // counterpart, and neither changes its input in this class.
        return TPFSdkInnerApi.encryptData(param);
    }
    public String decryptData(String param) {
        return TPFSdkInnerApi.decryptData(param);
    }

    public void setSdkEventData(String key, String value) {
        // Passes the key and value pair to the inner API unchanged. Nothing is stored or
        // de-duplicated in this object.
        TPFSdkInnerApi.setSdkEventData(key, value);
    }

    public String getMrData() {
        // Returns the inner API's string unchanged.
        return TPFSdkInnerApi.getMrData();
    }
}
