/*
 * Adapts the framework's TPFDefaultAd facade to the Vivo ad SDK. Each override logs, forwards to
 * the VivoAdSDK singleton and returns true, so real outcomes reach the caller only through the
 * asynchronous onAdResult reports. The constructor attaches the singleton to the activity, which
 * is what later starts SDK init once the user agrees to the protocol.
 */
package com.telvonix.sdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.TPFDefaultAd;
import com.telvonix.sdk.util.TPFLog;
import com.telvonix.sdk.util.TPFUtil;

public class VivoAd extends TPFDefaultAd {
    private static final String TAG = "TPF_VIVO_AD";
    private static final String[] SUPPORT_METHODS = {"loadAd", "showAd", "clickAd", "closeAd", "destroyAd"};

    /**
     * Adds hidden containers to the activity's content view and registers the agree-protocol and
     * lifecycle listeners; the SDK is not initialised here.
     */
    public VivoAd(Activity activity) {
        super(activity);
        VivoAdSDK.getInstance().setActivityListener(activity);
    }

    @Override
    public boolean loadAd(int adType, TPFSdkInfo adInfo) {
        TPFLog.d(TAG, "loadAd type=" + adType + ",info:" + adInfo.toJson());
        // A null container makes dispatchLoad take the plain path, so native formats are rejected
        // there unless an ad for this id already exists.
        VivoAdSDK.getInstance().dispatchLoad(adType, null, adInfo);
        return true;
    }

    @Override
    public boolean loadAd(int adType, ViewGroup adContainer, TPFSdkInfo adInfo) {
        TPFLog.d(TAG, "loadAd type=" + adType + ",view:" + adContainer + ",info:" + adInfo.toJson());
        VivoAdSDK.getInstance().dispatchLoad(adType, adContainer,  adInfo);
        return true;
    }

    @Override
    public boolean showAd(int adType, TPFSdkInfo info) {
        TPFLog.d(TAG, "showAd type=" + adType + ",info=" + info.toJson());
        VivoAdSDK.getInstance().showAd(adType, info);
        return true;
    }

    @Override
    public boolean clickAd(TPFSdkInfo info) {
        // Unlike the other calls this is not logged, and an unknown ad id is silently ignored.
        VivoAdSDK.getInstance().clickAd(info);
        return true;
    }

    @Override
    public boolean closeAd(int adType, TPFSdkInfo info) {
        TPFLog.d(TAG, "closeAd type=" + adType + ",info=" + info.toJson());
        VivoAdSDK.getInstance().closeAd(adType, info);
        return true;
    }

    @Override
    public boolean destroyAd(int adType, TPFSdkInfo info) {
        TPFLog.d(TAG, "destroyAd type=" + adType + ",info=" + info.toJson());
        // adType is only logged; the ad is looked up by AdId alone.
        VivoAdSDK.getInstance().destroyAd(info);
        return true;
    }

    @Override
    public boolean isSupportMethod(String method) {
        // Only the five names in SUPPORT_METHODS count as supported; anything else, such as a
        // native-specific call, reports false.
        return TPFUtil.contain(SUPPORT_METHODS, method);
    }
}
