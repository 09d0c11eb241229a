/*
 * Central singleton that receives the game's Application, launch Activity and main Activity
 * callbacks, and turns module results into JSON events for the game's listener. Asset config loads
 * lazily once and is read through string getters. init, on the first Activity, fills the static
 * server hosts, requests the remote event config and initializes every module in a fixed order.
 * Application callbacks go to proxy listeners named in config, and Activity callbacks go to
 * listeners added with setActivityListener. The launch Activity runs a timed splash sequence on
 * the main handler before starting the game Activity, and every result passes through buildResult
 * and onJavaServiceCallback.
 */
package com.telvonix.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.telvonix.sdk.autocheck.ApiConfigLoader;
import com.telvonix.sdk.bean.Config;
import com.telvonix.sdk.cocos.receiver.ITPFQuickCallback;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFParamKey;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.constant.TPFUrl;
import com.telvonix.sdk.listen.ITPFAgreeProtocolListener;
import com.telvonix.sdk.listen.TPFDefaultActivityListener;
import com.telvonix.sdk.listen.TPFDefaultApplicationListener;
import com.telvonix.sdk.module.TPFAd;
import com.telvonix.sdk.module.TPFAnalytics;
import com.telvonix.sdk.module.TPFAntiAddict;
import com.telvonix.sdk.module.TPFAntiCheat;
import com.telvonix.sdk.module.TPFAudio;
import com.telvonix.sdk.module.TPFAuth;
import com.telvonix.sdk.module.TPFBluetooth;
import com.telvonix.sdk.module.TPFCar;
import com.telvonix.sdk.module.TPFDeviceId;
import com.telvonix.sdk.module.TPFDroidPlugin;
import com.telvonix.sdk.module.TPFEventAgent;
import com.telvonix.sdk.module.TPFExchangeCode;
import com.telvonix.sdk.module.TPFFusionPlatform;
import com.telvonix.sdk.module.TPFGameComponents;
import com.telvonix.sdk.module.TPFHotUpdate;
import com.telvonix.sdk.module.TPFKVStorage;
import com.telvonix.sdk.module.TPFLoginWrap;
import com.telvonix.sdk.module.TPFMedia;
import com.telvonix.sdk.module.TPFMonitor;
import com.telvonix.sdk.module.TPFOaid;
import com.telvonix.sdk.module.TPFPay;
import com.telvonix.sdk.module.TPFPlatform;
import com.telvonix.sdk.module.TPFPluginDownload;
import com.telvonix.sdk.module.TPFPluginGeography;
import com.telvonix.sdk.module.TPFPluginLogin;
import com.telvonix.sdk.module.TPFPluginMgr;
import com.telvonix.sdk.module.TPFPluginPay;
import com.telvonix.sdk.module.TPFPluginScan;
import com.telvonix.sdk.module.TPFPluginUser;
import com.telvonix.sdk.module.TPFPrivateProtocol;
import com.telvonix.sdk.module.TPFPush;
import com.telvonix.sdk.module.TPFQQ;
import com.telvonix.sdk.module.TPFQuickGame;
import com.telvonix.sdk.module.TPFShare;
import com.telvonix.sdk.module.TPFSyOaid;
import com.telvonix.sdk.module.TPFUGC;
import com.telvonix.sdk.module.TPFUpdate;
import com.telvonix.sdk.module.TPFUser;
import com.telvonix.sdk.net.TPFHttpCallback;
import com.telvonix.sdk.net.login.TPFLogin;
import com.telvonix.sdk.net.pay.PaymentService;
import com.telvonix.sdk.net.pay.TPFSinglePay;
import com.telvonix.sdk.net.raw.SdkConfigRequest;
import com.telvonix.sdk.unity.ITPFListener;
import com.telvonix.sdk.util.ApkUtils;
import com.telvonix.sdk.util.CompatUtil;
import com.telvonix.sdk.util.EnvironmentUtils;
import com.telvonix.sdk.util.LocaleUtils;
import com.telvonix.sdk.util.NetworkUtils;
import com.telvonix.sdk.util.ResourceUtils;
import com.telvonix.sdk.util.SPUtils;
import com.telvonix.sdk.util.TPFDevice;
import com.telvonix.sdk.util.TPFLog;
import com.telvonix.sdk.util.TPFUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SDK 核心单例：保存配置与上下文，分发 Application / Activity 生命周期，
 * 管理隐私协议状态，并把各模块的结果组装成 JSON 交给游戏注册的 ITPFListener。
 */
public final class TPFSdk {
    private static final String TAG = "TPFSdk";
    /**
     * SDK version 2.5.19, the "sversion" EventBuilder reports, as a number.
     */
    private static final int SDK_VERSION_CODE = 20519;

    /**
     * volatile, so the unlocked first check in getInstance sees a fully constructed instance.
     */
    private static volatile TPFSdk instance;

    /**
     * Set by attachBaseContext, by onCreate or, if neither ran, by init; lazy config loading and
     * manifest lookups read through it.
     */
    private Application application;
    /**
     * The current game Activity, replaced on every init call and by setContext; FacadeManager
     * constructs facades with it.
     */
    private Activity context;
    private TPFSdkInfo tpfConfig;
    /**
     * Starts as the default Config, and requestSdkConfig replaces it as a whole object; volatile,
     * so readers see the replacement in full.
     */
    private volatile Config sdkConfig = new Config(false, false, false, null);
    /**
     * Guards the one-time part of init; later calls only refresh application, config and context.
     */
    private boolean inited;
    private boolean newPay;
    private Intent launchIntent;
    private ITPFListener listener;
    private ITPFQuickCallback quickCallback;
    /**
     * Null until first use, then built from the config's class list and kept for the process.
     */
    private List<TPFDefaultApplicationListener> applicationListeners;
    /**
     * Listeners are only added, never removed, and each registration receives every later Activity
     * callback.
     */
    private final List<TPFDefaultActivityListener> activityListeners = new ArrayList<>();
    private final List<ITPFAgreeProtocolListener> agreeListeners = new ArrayList<>();
    /**
     * Bound to the main looper; splash steps and runOnMainThread work all run through it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** 当前开屏的下一步及其时间，onLaunchRestart 时从当前时间重新排上。 */
    private Runnable splashStep;
    /**
     * Each step adds interval to this value rather than to the time it ran, so the spacing does
     * not drift. With interval 1000 and a start at t, steps fall at t, t+1000 and t+2000.
     */
    private long splashDue;

    private TPFSdk() {
    }

    public static TPFSdk getInstance() {
        if (instance == null) {
            synchronized (TPFSdk.class) {
                if (instance == null) {
                    instance = new TPFSdk();
                }
            }
        }
        return instance;
    }

    // ---------------------------------------------------------------- config

    private synchronized void loadConfig(Context assets) {
        // The synchronized null check reads the asset properties once, even with concurrent
        // callers; later calls with another Context reuse the first result.
        if (tpfConfig == null) {
            tpfConfig = new TPFSdkInfo(TPFUtil.getAssetPropConfig(assets, TPFDefine.TPF_SDK_CONFIG));
        }
    }

    public TPFSdkInfo getTpfConfig() {
        // The lazy load reads assets through application, so the first call needs
        // attachBaseContext, onCreate or init to have run.
        if (tpfConfig == null) {
            loadConfig(application);
        }
        return tpfConfig;
    }

    public String getTpfSdkConfigParam(String key) {
        return getTpfConfig().getString(key, "");
    }

    public Config getSdkConfig() {
        return sdkConfig;
    }

    /**
     * 向服务器请求 SDK 配置；应答到达前或失败时保持默认（全部事件上报）。
     * 应答的 msgContent 为 {"result":"{\"code\":0}","data":"{\"logDebug\",\"sdkDebug\",\"uploadLog\",\"eventType\":[...]}"}。
     */
    private void requestSdkConfig() {
        new SdkConfigRequest(new TPFHttpCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The reply nests JSON inside strings: msgContent, and then its result and
                    // data fields, are each parsed from a string value.
                    JSONObject msgContent = new JSONObject(new JSONObject(result).optString("msgContent"));
                    // A missing code reads as -1, so only an explicit 0 is accepted; on any other
                    // value the current Config stays.
                    if (new JSONObject(msgContent.optString("result")).optInt("code", -1) != 0) {
                        TPFLog.w(TAG, "sdk config refused: " + result);
                        return;
                    }
                    JSONObject data = new JSONObject(msgContent.optString("data"));
                    JSONArray types = data.optJSONArray("eventType");
                    // With no eventType array in the reply, eventType stays null, while an empty
                    // array gives an empty set, and Config receives that difference.
                    Set<String> eventType = null;
                    if (types != null) {
                        eventType = new HashSet<>();
                        for (int i = 0; i < types.length(); i++) {
                            eventType.add(types.optString(i));
                        }
                    }
                    // Flags missing from data read as false.
                    sdkConfig = new Config(data.optBoolean("logDebug"), data.optBoolean("sdkDebug"),
                            data.optBoolean("uploadLog"), eventType);
                } catch (JSONException e) {
                    // Malformed JSON at any level leaves the previous Config in place.
                    TPFLog.e(TAG, "parse sdk config error", e);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure it only logs: the current Config stays and the request is not
                // retried.
                TPFLog.w(TAG, "sdk config failed: " + code + " " + msg);
            }
        }).post();
    }

    private static int parseInt(String value) {
        try {
            // The value is trimmed first, so " 1001 " gives 1001. Non-numeric, empty or null input
            // gives 0 instead of throwing, because the NullPointerException is caught as well.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public int getAppID() {
        // An id that is not numeric, or an empty one, reads as 0 through parseInt.
        return parseInt(getAppIDEx());
    }

    public String getAppIDEx() {
        return getTpfSdkConfigParam(TPFDefine.TPF_APP_ID);
    }

    public int getChannelID() {
        return parseInt(getChannelIDEx());
    }

    public String getChannelIDEx() {
        return getTpfSdkConfigParam(TPFDefine.TPF_CHANNEL_ID);
    }

    public String getGameChannelId() {
        return getTpfSdkConfigParam(TPFDefine.TPF_GAME_CHANNEL_ID);
    }

    public String getSubChannelID() {
        return ApkUtils.getSubChannelId();
    }

    public String getAdId() {
        return ApkUtils.getAdId();
    }

    public String getAppKey() {
        return getTpfSdkConfigParam(TPFDefine.TPF_APP_KEY);
    }

    public String getAppSecret() {
        return getTpfSdkConfigParam(TPFDefine.TPF_APP_SECRET);
    }

    /**
     * Key for config values marked "_encrypt"; it is handed in under TPFParamKey.SECRET_KEY.
     */
    public String getSecretKey() {
        return getTpfSdkConfigParam(TPFParamKey.SECRET_KEY);
    }

    public String getPKID() {
        return getTpfSdkConfigParam(TPFDefine.TPF_PK_ID);
    }

    public String getPayID() {
        return getTpfSdkConfigParam(TPFDefine.TPF_PAY_ID);
    }

    public String getPFID() {
        return getTpfSdkConfigParam(TPFDefine.TPF_PF_ID);
    }

    public boolean isOfficial() {
        return getTpfConfig().getBoolean(TPFDefine.TPF_IS_OFFICIAL);
    }

    /**
     * True once the game pays through doPay (the PaymentService order flow).
     */
    public boolean isNewPay() {
        return newPay;
    }

    public int getIntMetaValue(String key) {
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            // Reads the manifest meta-data; a missing key also gives 0, because Bundle.getInt
            // defaults to 0.
            return info.metaData == null ? 0 : info.metaData.getInt(key);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public int getSDKVersionCode() {
        return SDK_VERSION_CODE;
    }

    public String getEnvConfig() {
        return EnvironmentUtils.getEnvConfig();
    }

    public void switchEnv(String env) {
        EnvironmentUtils.switchEnv(env);
    }

    public String getDeviceId() {
        return TPFDevice.getUniqueDeviceId(true);
    }

    public String getDeviceBrand() {
        return TPFDevice.getDeviceBrand();
    }

    // ---------------------------------------------------------------- context and threads

    public Activity getContext() {
        return context;
    }

    public void setContext(Activity activity) {
        context = activity;
    }

    public Application getApplication() {
        return application;
    }

    public void runOnMainThread(Runnable runnable) {
        // Always posts, even from the main thread, so the runnable runs after the current message
        // is handled.
        mainHandler.post(runnable);
    }

    // ---------------------------------------------------------------- application

    private List<TPFDefaultApplicationListener> getApplicationListeners() {
        if (applicationListeners == null) {
            applicationListeners = new ArrayList<>();
            String names = getTpfSdkConfigParam(TPFDefine.TPF_SDK_APPLICATION_PROXY_CONFIG);
            // The config value is a comma-separated list of class names; blank entries are
            // skipped, so "a.B, ,c.D" yields two listeners.
            for (String name : names.split(",")) {
                if (TextUtils.isEmpty(name.trim())) {
                    continue;
                }
                try {
                    // Each class needs a public no-argument constructor and must be a
                    // TPFDefaultApplicationListener; any failure is logged and only that entry is
                    // dropped.
                    applicationListeners.add((TPFDefaultApplicationListener) Class.forName(name.trim()).newInstance());
                } catch (Exception e) {
                    TPFLog.e(TAG, "create proxy application fail: " + name, e);
                }
            }
        }
        return applicationListeners;
    }

    public void attachBaseContext(Application app, Context base) {
        application = app;
        loadConfig(base);
        // The first call to getApplicationListeners follows loadConfig, because the proxy class
        // list comes from that config.
        for (TPFDefaultApplicationListener l : getApplicationListeners()) {
            l.attachBaseContext(app, base);
        }
    }

    public void onCreate(Application app) {
        application = app;
        // application and config are set again here, so this hook also works when
        // attachBaseContext was not forwarded; the proxy list built earlier is reused.
        loadConfig(app);
        CompatUtil.init(app);
        for (TPFDefaultApplicationListener l : getApplicationListeners()) {
            l.onCreate(app);
        }
    }

    public void onConfigurationChanged(Application app, Configuration newConfig) {
        for (TPFDefaultApplicationListener l : getApplicationListeners()) {
            l.onConfigurationChanged(app, newConfig);
        }
    }

    public void onLowMemory(Application app) {
        for (TPFDefaultApplicationListener l : getApplicationListeners()) {
            l.onLowMemory(app);
        }
    }

    public void onTrimMemory(Application app, int level) {
        for (TPFDefaultApplicationListener l : getApplicationListeners()) {
            l.onTrimMemory(app, level);
        }
    }

    // ---------------------------------------------------------------- activity

    /**
     * 以游戏主 Activity 初始化：加载配置、填充服务器地址，并让各模块取得各自的 facade。
     */
    public void init(Activity activity) {
        // When no Application hook ran, the Activity's Application is used so the config can load.
        if (application == null) {
            application = activity.getApplication();
        }
        loadConfig(application);
        context = activity;
        // Every call updates the current Activity, but the setup below runs only on the first
        // call.
        if (inited) {
            return;
        }
        inited = true;
        if (TPFUtil.isOriginalApk(activity)) {
            ApiConfigLoader.init(activity);
        }
        // The hosts are copied into static fields before the config request and the module inits
        // below.
        TPFUrl.Host.NEW_TPF_PROXY = getTpfSdkConfigParam(TPFDefine.TPF_PROXY_HOST);
        TPFUrl.Host.TPF_LOGIN_AUTH = getTpfSdkConfigParam(TPFDefine.TPF_LOGIN_HOST);
        TPFUrl.Host.TPF_PAY = getTpfSdkConfigParam(TPFDefine.TPF_PAY_HOST);
        TPFUrl.Host.TPF_DATA = getTpfSdkConfigParam(TPFDefine.TPF_DATA_HOST);
        TPFUrl.Host.REGION_INDEX = getTpfConfig().getInt(TPFDefine.TPF_REGION_INDEX, 0);
        LocaleUtils.loadLocaleConfig();
        NetworkUtils.init();
        // Until the reply replaces sdkConfig, the events reported below see the default Config.
        requestSdkConfig();
        TPFEventAgent.init();
        // Start and heartbeat events are reported only after TPFEventAgent.init.
        TPFEventAgent.eventReport("app_start", null);
        TPFEventAgent.eventReport("heart", null);

        TPFUser.getInstance().init();
        TPFPay.getInstance().init();
        TPFPush.getInstance().init();
        TPFAd.getInstance().init();
        TPFAnalytics.getInstance().init();
        TPFAntiAddict.getInstance().init();
        TPFAntiCheat.getInstance().init();
        TPFAudio.getInstance().init();
        TPFAuth.getInstance().init();
        TPFBluetooth.getInstance().init();
        TPFCar.getInstance().init();
        TPFDeviceId.getInstance().init();
        TPFDroidPlugin.getInstance().init();
        TPFExchangeCode.getInstance().init();
        TPFFusionPlatform.getInstance().init();
        TPFGameComponents.getInstance().init();
        TPFHotUpdate.getInstance().init();
        TPFKVStorage.getInstance().init();
        TPFLoginWrap.getInstance().init();
        TPFMedia.getInstance().init();
        TPFMonitor.getInstance().init();
        TPFOaid.getInstance().init();
        TPFPlatform.getInstance().init();
        TPFPluginDownload.getInstance().init();
        TPFPluginGeography.getInstance().init();
        TPFPluginLogin.getInstance().init();
        TPFPluginMgr.getInstance().init();
        TPFPluginPay.getInstance().init();
        TPFPluginScan.getInstance().init();
        TPFPluginUser.getInstance().init();
        TPFPrivateProtocol.getInstance().init();
        TPFQQ.getInstance().init();
        TPFQuickGame.getInstance().init();
        TPFShare.getInstance().init();
        TPFSyOaid.getInstance().init();
        TPFUGC.getInstance().init();
        TPFUpdate.getInstance().init();
        // Ads get a second setup step, which runs after every module has initialized.
        TPFAd.getInstance().initAd();
        // Runs last, once all modules exist, and may show the privacy protocol on this Activity.
        TPFPrivateProtocol.getInstance().autoShowPrivateProtocol(activity);
    }

    public void setActivityListener(TPFDefaultActivityListener activityListener) {
        synchronized (activityListeners) {
            // A listener added twice is stored twice and gets each callback twice.
            activityListeners.add(activityListener);
        }
    }

    private List<TPFDefaultActivityListener> activityListeners() {
        synchronized (activityListeners) {
            // Dispatch iterates over this copy, so a listener that registers another during a
            // callback does not disturb the loop; the new one gets only later callbacks.
            return new ArrayList<>(activityListeners);
        }
    }

    public void onCreate() {
        for (TPFDefaultActivityListener l : activityListeners()) {
            l.onCreate();
        }
    }

    public void onStart() {
        for (TPFDefaultActivityListener l : activityListeners()) {
            l.onStart();
        }
    }

    public void onResume() {
        for (TPFDefaultActivityListener l : activityListeners()) {
            l.onResume();
        }
    }

    public void onPause() {
        for (TPFDefaultActivityListener l : activityListeners()) {
            l.onPause();
        }
    }

    public void onStop() {
        for (TPFDefaultActivityListener l : activityListeners()) {
            l.onStop();
        }
    }

    public void onRestart() {
        for (TPFDefaultActivityListener l : activityListeners()) {
            l.onRestart();
        }
    }

    public void onDestroy() {
        for (TPFDefaultActivityListener l : activityListeners()) {
            l.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        for (TPFDefaultActivityListener l : activityListeners()) {
            l.onNewIntent(intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (TPFDefaultActivityListener l : activityListeners()) {
            l.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (TPFDefaultActivityListener l : activityListeners()) {
            l.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (TPFDefaultActivityListener l : activityListeners()) {
            l.onConfigurationChanged(newConfig);
        }
    }

    public void dispatchTouchEvent(MotionEvent event) {
        for (TPFDefaultActivityListener l : activityListeners()) {
            l.dispatchTouchEvent(event);
        }
    }

    // ---------------------------------------------------------------- launch activity

    public void setLaunchIntent(Intent intent) {
        // The data string of this Intent is passed as an extra to the game Activity when the
        // splash ends.
        launchIntent = intent;
    }

    public Intent getLaunchIntent() {
        return launchIntent;
    }

    /**
     * 显示开屏图片（tpf_splash_img_count 张，每张 tpf_splash_interval 毫秒），结束后通知游戏并启动游戏 Activity。
     * 定时任务以 activity 为 token，离开或销毁时移除；离开后回来（onLaunchRestart）接着显示。
     */
    public void onLaunchCreate(final Activity activity) {
        TPFLog.d(TAG, "onLaunchCreate " + activity);
        // Layout and view ids are looked up by name, so the splash layout must contain an
        // ImageView with the id tpf_splash_img.
        activity.setContentView(ResourceUtils.getLayoutIdByName("tpf_sdk_splash"));
        final ImageView img = activity.findViewById(ResourceUtils.getIdByName("tpf_splash_img"));
        // A missing count reads as 0, and the first run then goes straight to the end step; with
        // interval 0 all images are posted for the same uptime.
        final int count = getTpfConfig().getInt(TPFDefine.TPF_SPLASH_IMG_COUNT, 0);
        final int interval = getTpfConfig().getInt(TPFDefine.TPF_SPLASH_INTERVAL, 0);
        // The runnable is stored in splashStep so onLaunchRestart can repost the same object and
        // keep its shown counter; the first run is due at once.
        mainHandler.postAtTime(splashStep = new Runnable() {
            // Counts the images already shown; names are 1-based, so the first run shows
            // tpf_splash_img_1.
            private int shown;

            @Override
            public void run() {
                // With count 2 and interval 1500, the run at t shows image 1, the run at t+1500
                // shows image 2, and the run at t+3000 reaches the end step.
                if (shown < count) {
                    shown++;
                    img.setImageResource(ResourceUtils.getDrawableIdByName("tpf_splash_img_" + shown));
                    // activity is the token, so onLaunchStop and onLaunchDestroy can drop this
                    // pending step.
                    mainHandler.postAtTime(this, activity, splashDue += interval);
                    return;
                }
                // The game receives the splash-end event before the game Activity starts.
                onCommonResult(0, "splash end", TPFParamKey.COMMON_EVENT_KEY_SPLASH_END, null);
                Intent game = new Intent().setClassName(activity, getTpfSdkConfigParam(TPFDefine.TPF_GAME_ACTIVITY));
                // With no launch Intent set, the extra is null.
                game.putExtra("com.telvonix.sdk.app.launcher.activity.info", launchIntent == null ? null : launchIntent.getDataString());
                activity.startActivity(game);
                // Finishing removes the splash Activity from the back stack.
                activity.finish();
            }
        }, activity, splashDue = SystemClock.uptimeMillis());
    }

    public void onLaunchStart(Activity activity) {
        TPFLog.d(TAG, "onLaunchStart");
    }

    public void onLaunchResume(Activity activity) {
        TPFLog.d(TAG, "onLaunchResume");
    }

    public void onLaunchPause(Activity activity) {
        TPFLog.d(TAG, "onLaunchPause");
    }

    public void onLaunchStop(Activity activity) {
        TPFLog.d(TAG, "onLaunchStop");
        // Drops every step pending under this activity token; the shown counter inside splashStep
        // is kept.
        mainHandler.removeCallbacksAndMessages(activity);
    }

    public void onLaunchRestart(Activity activity) {
        TPFLog.d(TAG, "onLaunchRestart");
        // The stored step runs at once and splashDue restarts from now. If image 1 was showing
        // when stopped, image 2 appears immediately on return and the end step comes one interval
        // later.
        mainHandler.postAtTime(splashStep, activity, splashDue = SystemClock.uptimeMillis());
    }

    public void onLaunchDestroy(Activity activity) {
        TPFLog.d(TAG, "onLaunchDestroy");
        // Pending steps are dropped, so no game Activity is started from a destroyed splash.
        mainHandler.removeCallbacksAndMessages(activity);
    }

    public void onLaunchActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        TPFLog.d(TAG, "onLaunchActivityResult " + requestCode + "," + resultCode);
    }

    public void onLaunchNewIntent(Intent intent) {
        TPFLog.d(TAG, "onLaunchNewIntent " + intent);
    }

    public void onLaunchBackPressed(Activity activity) {
        TPFLog.d(TAG, "onLaunchBackPressed");
    }

    public void onLaunchConfigurationChanged(Activity activity, Configuration newConfig) {
        TPFLog.d(TAG, "onLaunchConfigurationChanged");
    }

    public void splashFinished() {
        TPFLog.d(TAG, "splashFinished");
    }

    // ---------------------------------------------------------------- consent

    public boolean isAgreeProtocol() {
        // Agreement is stored as the int 1; a missing value or any other value counts as not
        // agreed.
        return SPUtils.getInstance().getInt(TPFParamKey.PRE_AGREE_PRIVATE_PROTOCOL, 0) == 1;
    }

    /**
     * 同意隐私协议：持久化标记，并让此前登记的监听各执行一次。
     */
    public void onAgreeGameProtocol() {
        // The flag is written before the listeners run, so a listener that calls isAgreeProtocol
        // sees true.
        SPUtils.getInstance().putInt(TPFParamKey.PRE_AGREE_PRIVATE_PROTOCOL, 1, true);
        List<ITPFAgreeProtocolListener> pending;
        // The listeners are taken and cleared under the lock and run outside it, so each runs at
        // most once even when agreement is reported twice.
        synchronized (agreeListeners) {
            pending = new ArrayList<>(agreeListeners);
            agreeListeners.clear();
        }
        for (ITPFAgreeProtocolListener l : pending) {
            l.onAgree();
        }
    }

    /**
     * A listener registered after agreement runs at once; otherwise it runs once on agreement.
     */
    public void setAgreeProtocolListener(ITPFAgreeProtocolListener agreeListener) {
        if (isAgreeProtocol()) {
            agreeListener.onAgree();
            return;
        }
        synchronized (agreeListeners) {
            agreeListeners.add(agreeListener);
        }
    }

    // ---------------------------------------------------------------- pay and order

    public void doPay(String json) {
        // Set before the order is created; nothing in this class clears it, so onPayResult may
        // route channel results to PaymentService from then on.
        newPay = true;
        TPFSdkInfo info = new TPFSdkInfo(json);
        // A start-pay event is tracked before the order request.
        TPFEventAgent.payTrack(TPFDefine.START_PAY, info, "", "", null, true);
        PaymentService.getInstance().createOrder(info);
    }

    public void doQueryOrderList(String json) {
        TPFSdkInfo info = new TPFSdkInfo(json);
        // TPFPay is tried first, and a false return sends the request to PaymentService instead.
        if (!TPFPay.getInstance().doQueryOrderList(info)) {
            PaymentService.getInstance().doQueryOrderList(info);
        }
    }

    public void doConfirmOrder(String json) {
        TPFSdkInfo info = new TPFSdkInfo(json);
        if (!TPFPay.getInstance().doConfirmOrder(info)) {
            PaymentService.getInstance().doConfirmOrder(info);
        }
    }

    public void prePay(String json) {
        TPFSinglePay.getInstance().prePay(json);
    }

    public void queryOrder(String json) {
        TPFSdkInfo info = new TPFSdkInfo(json);
        // The same fallback as above, but to TPFSinglePay, the service behind prePay.
        if (!TPFPay.getInstance().queryOrder(info)) {
            TPFSinglePay.getInstance().queryOrder(info);
        }
    }

    public void queryOrderList(String json) {
        TPFSdkInfo info = new TPFSdkInfo(json);
        if (!TPFPay.getInstance().queryOrderList(info)) {
            TPFSinglePay.getInstance().queryOrderList(info);
        }
    }

    public void confirmOrder(String json) {
        TPFSdkInfo info = new TPFSdkInfo(json);
        if (!TPFPay.getInstance().confirmOrder(info)) {
            TPFSinglePay.getInstance().confirmOrder(info);
        }
    }

    // ---------------------------------------------------------------- results

    public void setJavaServiceCallback(ITPFListener callback) {
        // Only one listener is kept, and a later call replaces the earlier one.
        listener = callback;
    }

    public void registerTpfQuickCallback(ITPFQuickCallback callback) {
        quickCallback = callback;
    }

    private static void putAll(JSONObject to, JSONObject from, boolean override) throws JSONException {
        // Copies top-level keys only; with override false, existing keys win, so to {a:1} and from
        // {a:2,b:3} give {a:1,b:3}.
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (override || !to.has(key)) {
                to.put(key, from.get(key));
            }
        }
    }

    /**
     * 组装回调 JSON：ErrorCode、ErrorMsg、可选的 CommonEventKey，info 的字段在顶层
     * (info 自带的 ErrorCode 优先)，Extra 为 extra 参数、info 自带的 Extra 或 info 本身；
     * Extra 为对象时其字段也放到顶层。
     */
    private JSONObject buildResult(int code, String msg, String commonEventKey, TPFSdkInfo info, JSONObject extra) {
        JSONObject result = new JSONObject();
        try {
            result.put("ErrorCode", code);
            result.put("ErrorMsg", msg);
            if (commonEventKey != null) {
                result.put("CommonEventKey", commonEventKey);
            }
            JSONObject infoJson = info == null ? null : info.toJson();
            if (infoJson != null) {
                // override true lets info replace ErrorCode and ErrorMsg: a code of 0 with info
                // {ErrorCode:4} yields ErrorCode 4.
                putAll(result, infoJson, true);
            }
            if (extra != null) {
                result.put("Extra", extra);
            } else if (infoJson != null && !infoJson.has("Extra") && infoJson.length() > 0) {
                result.put("Extra", infoJson);
            }
            Object ex = result.opt("Extra");
            // Extra only fills keys that are still absent, so ErrorCode, ErrorMsg and info fields
            // are never overwritten by Extra.
            if (ex instanceof JSONObject) {
                putAll(result, (JSONObject) ex, false);
            }
        } catch (JSONException e) {
            // On a JSON error, the object built so far is returned rather than an exception.
            TPFLog.e(TAG, "build result fail", e);
        }
        return result;
    }

    private void send(String eventName, JSONObject result) {
        onJavaServiceCallback(eventName, result.toString());
    }

    public void onJavaServiceCallback(String eventName, String json) {
        TPFLog.d(TAG, eventName + ": " + json);
        // With no listener set, the result is logged and dropped; nothing is queued for a later
        // listener.
        if (listener != null) {
            listener.sendCallback(eventName, json);
        } else {
            TPFLog.w(TAG, "no listener for " + eventName);
        }
    }

    public void onInternalCallback(String callbackToken, String data) {
        // Internal callbacks take the same path, with the token used as the event name.
        onJavaServiceCallback(callbackToken, data);
    }

    public void onLoginResult(int code, String msg, TPFSdkInfo info) {
        JSONObject result = buildResult(code, msg, null, info, null);
        // ErrorCode is read after buildResult, so a code inside info overrides the code argument.
        // Only 4 marks the login as successful and reports login, plus register when NewAccount is
        // true.
        if (result.optInt("ErrorCode", code) == 4) {
            TPFLogin.getInstance().setLoginState(TPFLogin.LOGIN_SUCCESS);
            TPFEventAgent.eventReport("login", info);
            if (result.optBoolean("NewAccount")) {
                TPFEventAgent.eventReport("register", info);
            }
        }
        send("OnLoginResult", result);
    }

    public void onLogoutResult(int code, String msg, TPFSdkInfo info) {
        // Logout checks the raw code argument rather than info's ErrorCode; only 8 clears the
        // saved login data and reports logout.
        if (code == 8) {
            TPFLogin.getInstance().clearLoginInfo();
            TPFEventAgent.eventReport("logout", info);
            TPFEventAgent.onLogout();
        }
        send("OnLogoutResult", buildResult(code, msg, null, info, null));
    }

    public void onRegisterResult(int code, String msg, TPFSdkInfo info) {
        send("OnRegisterResult", buildResult(code, msg, null, info, null));
    }

    /**
     * 来自渠道支付 SDK 的结果；有 doPay 订单在等它时先交给 PaymentService 向服务器确认。
     */
    public void onPayResult(int code, String msg, TPFSdkInfo info) {
        // Both conditions must hold: without a doPay call, or when PaymentService is not waiting,
        // the result goes to the game. Otherwise PaymentService receives info as a string ("" when
        // null), and no OnPayResult is sent here.
        if (newPay && PaymentService.getInstance().isWaitingPayResult()) {
            PaymentService.getInstance().queryOrderAfterPay(code, msg, info == null ? "" : info.toString());
            return;
        }
        send("OnPayResult", buildResult(code, msg, null, info, null));
    }

    public void onPaymentResult(int code, String msg, TPFSdkInfo info) {
        // Sends OnPayResult without the PaymentService routing that onPayResult applies.
        send("OnPayResult", buildResult(code, msg, null, info, null));
    }

    public void onExitResult(int code, String msg, TPFSdkInfo info) {
        send("OnExitResult", buildResult(code, msg, null, info, null));
    }

    public void onShareResult(int code, String msg, TPFSdkInfo info) {
        send("OnShareResult", buildResult(code, msg, null, info, null));
    }

    public void onRealNameVerify(int code, String msg, TPFSdkInfo info) {
        send("OnRealNameResult", buildResult(code, msg, null, info, null));
    }

    public void onRealNameVerifyEx(int code, String msg, TPFSdkInfo info, JSONObject extra) {
        // Same event name as onRealNameVerify; extra becomes the Extra field and is flattened.
        send("OnRealNameResult", buildResult(code, msg, null, info, extra));
    }

    public void onAdResult(int code, String msg, TPFSdkInfo info, JSONObject extra) {
        send("OnAdResult", buildResult(code, msg, null, info, extra));
    }

    public void onCommonResult(int code, String msg, String commonEventKey, TPFSdkInfo info) {
        send("OnCommonResult", buildResult(code, msg, commonEventKey, info, null));
    }

    public void onCommonResultEx(int code, String msg, String commonEventKey, JSONObject wrapper) {
        // The wrapper is turned into a TPFSdkInfo, so its fields go through the same top-level
        // merge as info.
        send("OnCommonResult", buildResult(code, msg, commonEventKey, wrapper == null ? null : new TPFSdkInfo(wrapper), null));
    }
}
