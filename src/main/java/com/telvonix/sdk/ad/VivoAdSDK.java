/*
 * Process-wide singleton that owns Vivo SDK init and one ad object per AdId. Loads requested
 * before init finishes are queued in adInfoList and replayed, or failed, by the init callback. A
 * failed init makes the next load report failure and retry init. Ad objects are created lazily on
 * first load and stored in mVivoAdMap. Show, click, close and destroy only ever reach ads already
 * in that map. setActivityListener must run first, because it creates the banner container, defers
 * init until protocol agreement and forwards resume, pause and destroy to the stored ads.
 */
package com.telvonix.sdk.ad;

import android.app.Activity;
import android.app.Application;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.listen.TPFDefaultActivityListener;
import com.telvonix.sdk.listen.TPFDefaultAgreeProtocolListener;
import com.telvonix.sdk.util.SPUtils;
import com.telvonix.sdk.util.TPFLog;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class VivoAdSDK {

    private static final String TAG = "TPF_VIVO_AD";

    /**
     * volatile is needed for the double-checked locking in getInstance, so that no thread sees a
     * partly constructed instance.
     */
    private static volatile VivoAdSDK instance;

    private final int INIT_SUCCESS = 1;
    private final int INIT_FAIL = 2;
    /**
     * 0 means init has not finished yet (loads are queued), INIT_SUCCESS means loads run, and
     * INIT_FAIL means loads are reported as failed and init is retried.
     */
    private volatile int initStatus;
    /**
     * Holds loads requested while initStatus is 0. The copy-on-write list lets loadAdAfterInit
     * iterate a snapshot while loadAd may still append.
     */
    private final CopyOnWriteArrayList<TPFSdkInfo> adInfoList = new CopyOnWriteArrayList<>();
    /**
     * Keyed by AdId, so a second load for the same id reuses the existing ad object instead of
     * creating a new one.
     */
    private final HashMap<String, VivoAbstractAd> mVivoAdMap = new HashMap<>();

    private static final String AD_TYPE = "TpfAdType";

    private String mSplashPosId;//用于发送pause/resume事件
    /**
     * Created in setActivityListener, so a banner created before that call holds a null container.
     */
    private ViewGroup bannerContainer;
    /**
     * Static so the format classes can read it when building AdParams; initSdk sets it before SDK
     * init completes.
     */
    static String wxAppId;

    private VivoAdSDK() {
    }

    static VivoAdSDK getInstance() {
        if (instance == null) {
            synchronized (VivoAdSDK.class) {
                if (instance == null) {
                    instance = new VivoAdSDK();
                }
            }
        }
        return instance;
    }

    /**
     * Runs on protocol agreement, and again from loadAd after a failed init.
     */
    void initSdk() {
        TPFSdkInfo sdkInfo = TPFSdk.getInstance().getTpfConfig();
        String appId = sdkInfo.getString("Vivo_Ad_AppID");
        wxAppId = sdkInfo.getString("Vivo_Ad_Wx_AppID");
        TPFLog.d(TAG, "version=6.1.5.1" +
                ",appId:" + appId + ",wxAppId:" + wxAppId);

        // The custom controller refuses location, phone state, IMEI, external write, MAC, IP, IMSI
        // and app list access. Only the personalised-recommendation answer depends on
        // configuration.
        VAdConfig adConfig = new VAdConfig.Builder()
                .setMediaId(appId)
                .setCustomController(new VCustomController() {

                    @Override
                    public boolean isCanUseLocation() {
                        return false;
                    }

                    @Override
                    public VLocation getLocation() {
                        return null;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }

                    @Override
                    public String getImei() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseMac() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseIp() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseImsi() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseApplist() {
                        return false;
                    }

                    @Override
                    public boolean isCanPersonalRecommend() {
                        //为2时读取用户保存的设置，0表示允许个性化推荐
                        int config = TPFSdk.getInstance().getTpfConfig().getInt("AdPersonalized", 0);
                        // Example: a config value of 2 with a saved value of 1 gives false; a
                        // config value of 0 gives true.
                        if (config == 2) {
                            config = SPUtils.getInstance().getInt("AdPersonalized", 0);
                        }
                        return config == 0;
                    }
                })
                .build();

        final Application app = TPFSdk.getInstance().getApplication();


        // Both callbacks set initStatus before draining the queue, so the replayed loads pass the
        // status checks in loadAd.
        VivoAdManager.getInstance().init(app, adConfig, new VInitCallback() {
            @Override
            public void suceess() {
                TPFLog.d(TAG, "init success");
                initStatus = INIT_SUCCESS;
                loadAdAfterInit(true);
            }

            @Override
            public void failed(@NonNull VivoAdError vivoAdError) {
                TPFLog.e(TAG, "init fail:" + vivoAdError);
                initStatus = INIT_FAIL;
                loadAdAfterInit(false);
            }
        });


    }

    /**
     * On success, each queued info goes back through loadAd, which now finds INIT_SUCCESS and
     * creates or reuses the ad. On failure, each queued info gets an "init fail" report. The queue
     * is then cleared either way.
     */
    private void loadAdAfterInit(boolean result) {
        for (TPFSdkInfo info : adInfoList) {
            int adType = info.getInt(AD_TYPE);

            if (result) {
                loadAd(adType, info);
            } else {
                String adId = info.getString("AdId");
                sendAdFailedCallback(adType, adId, "init fail", info);
            }
        }
        adInfoList.clear();
    }

    private void loadAd(int adType, TPFSdkInfo adInfo) {
        String adId = adInfo.getString("AdId");
        // This request is reported as failed rather than queued, even though init is restarted;
        // only later loads can benefit from the retry.
        if (initStatus == INIT_FAIL) {
            sendAdFailedCallback(adType, adId, "init fail", adInfo);
            initSdk();
            return;
        }
        if (initStatus == 0) {
            // Records the type on the info so that loadAdAfterInit can replay it.
            adInfo.put(AD_TYPE, adType);
            adInfoList.add(adInfo);
            return;
        }
        // Reuse: the existing object is asked to load again with the new info.
        VivoAbstractAd abstractAd = mVivoAdMap.get(adId);
        if (abstractAd != null) {
            abstractAd.loadAd(adInfo);
            return;
        }
        switch (adType) {
            // Each splash load overwrites mSplashPosId, so pause and resume reach only the most
            // recent splash ad.
            case TPFDefine.TPF_AD_TYPE_SPLASH: {
                mSplashPosId = adId;//最后一个闪屏广告
                abstractAd = new VivoSplashAdImpl();
            }
            break;
            case TPFDefine.TPF_AD_TYPE_INTERSTITIAL:
                abstractAd = new VivoInterstitialAdImpl(adId);
                break;
            case TPFDefine.TPF_AD_TYPE_VIDEO:
                abstractAd = new VivoRewardVideoAdImpl(adId);
                break;
            case TPFDefine.TPF_AD_TYPE_BANNER:
                // Every banner id receives the same shared container, so banners replace one
                // another's views.
                abstractAd = new VivoBannerAdImpl(bannerContainer);
                break;
            default:
                TPFLog.w(TAG, "not support adType2: " + adType);
                sendAdFailedCallback(adType, adId, "not support adType", adInfo);
                return;
        }
        // Stored before loading, so SDK callbacks and later show, close or destroy calls can find
        // it.
        mVivoAdMap.put(adId, abstractAd);
        abstractAd.loadAd(adInfo);
    }

    /**
     * The ad object is made or given its container here; the load itself then goes through the
     * other path, so it is queued, failed or run by initStatus like every other load.
     */
    private void loadAd(int adType, ViewGroup adContainer, TPFSdkInfo adInfo) {
        String adId = adInfo.getString("AdId");
        VivoAbstractAd abstractAd = mVivoAdMap.get(adId);
        if (abstractAd != null) {
            // The container is swapped before reloading, so the reload draws into the new
            // container.
            abstractAd.setAdContainer(adContainer);
            loadAd(adType, adInfo);
            return;
        }
        switch (adType) {
            case TPFDefine.TPF_AD_TYPE_NATIVE:
                abstractAd = new VivoNativeAdImpl(adId, adContainer);
                break;
            case TPFDefine.TPF_AD_TYPE_NATIVE_TEMPLATE:
                abstractAd = new VivoNativeTemplateAdImpl(adId, adContainer);
                break;
            default:
                TPFLog.w(TAG, "not support adType3: " + adType);
                sendAdFailedCallback(adType, adId, "not support adType", adInfo);
                return;
        }
        mVivoAdMap.put(adId, abstractAd);
        // Routed through the plain loadAd, which reuses the object just stored after the init
        // checks pass.
        loadAd(adType, adInfo);

    }

    /**
     * Only the presence of an object is checked. An ad still loading is passed to its own showAd,
     * while an id never loaded gets "ad not ready".
     */
    void showAd(int adType, TPFSdkInfo adInfo) {
        String adId = adInfo.getString("AdId");
        VivoAbstractAd abstractAd = mVivoAdMap.get(adId);
        if (abstractAd != null) {
            abstractAd.showAd(adInfo);
        } else {
            sendAdFailedCallback(adType, adId, "ad not ready", adInfo);
        }
    }

    /**
     * Always reports code 10037 with error -1. CpExtra here is the whole adInfo.toString(), not
     * the CpExtra field used by VivoAbstractAd.
     */
    private void sendAdFailedCallback(int adType, String adId, String msg, TPFSdkInfo adInfo){
        TPFSdkInfo info = new TPFSdkInfo();
        info.put("SdkErrCode", "-1");
        info.put("SdkErrMsg", msg);
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("AdId", adId);
            jsonObject.put("AdType",adType);
            jsonObject.put("AdResult", msg);
            jsonObject.put("SdkErrCode", -1);
            jsonObject.put("CpExtra",  adInfo.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        TPFSdk.getInstance().onAdResult(10037, msg, info, jsonObject);
    }

    /**
     * An unknown ad id is ignored without any report.
     */
    void clickAd(TPFSdkInfo adInfo) {
        String adId = adInfo.getString("AdId");
        VivoAbstractAd abstractAd = mVivoAdMap.get(adId);
        if (abstractAd != null) {
            abstractAd.click();
        }
    }

    /**
     * For an unknown id, this reports 10038 "ad not load" with a null info argument, unlike the
     * other failure reports.
     */
    void closeAd(int adType, TPFSdkInfo adInfo) {
        String adId = adInfo.getString("AdId");
        VivoAbstractAd abstractAd = mVivoAdMap.get(adId);
        if (abstractAd != null) {
            abstractAd.close(adInfo);
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("AdId", adId);
                jsonObject.put("AdType", adType);
                jsonObject.put("AdResult", "ad not load");
                jsonObject.put("SdkErrCode", -1);
                jsonObject.put("CpExtra", adInfo.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            TPFSdk.getInstance().onAdResult(10038, "ad not load", null, jsonObject);
        }
    }

    /**
     * An unknown ad id is ignored.
     */
    void destroyAd(TPFSdkInfo adInfo) {
        String adId = adInfo.getString("AdId");
        VivoAbstractAd abstractAd = mVivoAdMap.get(adId);
        if (abstractAd != null) {
            abstractAd.destroy();
        }
    }

    void setActivityListener(Activity activity) {
        // The content view comes from the TPFSdk context and must be a FrameLayout for this cast;
        // the new containers use the passed activity.
        FrameLayout fl = (FrameLayout) TPFSdk.getInstance().getContext().findViewById(android.R.id.content);

        bannerContainer = new FrameLayout(activity);
        bannerContainer.setVisibility(View.GONE);
        fl.addView(bannerContainer);

        ViewGroup nativeExpressContainer = new FrameLayout(activity);
        nativeExpressContainer.setVisibility(View.GONE);
        fl.addView(nativeExpressContainer);

        // SDK init is deferred until the user agrees to the protocol.
        TPFSdk.getInstance().setAgreeProtocolListener(new TPFDefaultAgreeProtocolListener() {
            @Override
            public void onAgree() {
                initSdk();
            }
        });

        TPFSdk.getInstance().setActivityListener(new TPFDefaultActivityListener() {
            @Override
            public void onResume() {

                // The cast assumes the id stored in mSplashPosId always maps to a splash impl;
                // before any splash load, a null key finds nothing.
                VivoSplashAdImpl impl = (VivoSplashAdImpl) mVivoAdMap.get(mSplashPosId);
                if (impl != null) {
                    impl.next();
                }
            }

            @Override
            public void onPause() {
                VivoSplashAdImpl impl = (VivoSplashAdImpl) mVivoAdMap.get(mSplashPosId);
                if (impl != null) {
                    impl.setCanJump(false);
                }
            }

            @Override
            public void onDestroy() {
                super.onDestroy();
                // Destroys every stored ad but leaves the entries in the map.
                for (Map.Entry<String, VivoAbstractAd> abstractAdEntry : mVivoAdMap.entrySet()) {
                    VivoAbstractAd abstractAd = abstractAdEntry.getValue();
                    abstractAd.destroy();
                }
            }
        });
    }

    /**
     * Native and native-template loads take the container path only when a container is given.
     * Example: NATIVE with a null container and no stored ad reaches the plain switch and is
     * reported as "not support adType". Every other type goes to the plain path.
     */
    void dispatchLoad(int adType, ViewGroup adContainer, TPFSdkInfo adInfo) {
        if ((adType == TPFDefine.TPF_AD_TYPE_NATIVE
                || adType == TPFDefine.TPF_AD_TYPE_NATIVE_TEMPLATE) && adContainer != null
        ) {
            loadAd(adType, adContainer, adInfo);
        } else {
            loadAd(adType, adInfo);
        }
    }
}
