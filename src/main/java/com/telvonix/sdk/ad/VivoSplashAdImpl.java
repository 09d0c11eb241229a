/*
 * Loads a vivo unified splash ad and, once its view is ready, attaches that view full-screen to
 * the current window's decor view. Control runs from loadAd to the SDK listener, and from
 * onAdReady to showAd. It ends either through onAdFailed, or through onAdSkip or onAdTimeOver,
 * then next, onAdClosed and destroy. The listener callbacks and the public methods share info,
 * adView, vivoSplashAd and adState, so every show, click, complete, fail and close report goes to
 * the base class with the info given to loadAd.
 */
package com.telvonix.sdk.ad;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.util.TPFLog;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

public class VivoSplashAdImpl extends VivoAbstractAd {
    /**
     * Milliseconds handed to AdParams.Builder.setFetchTimeout in loadAd.
     */
    private static final int FETCH_TIME_OUT = 3000;
    /**
     * When false, the next skip or time-over only resets this flag to true instead of closing; the
     * one after that closes the ad.
     */
    private boolean mCanJump = true;
    /**
     * Becomes SHOWING in showAd or onAdShow and CLOSED in loadAd, onAdFailed or onAdClosed;
     * onAdClosed acts only while SHOWING, so close is reported once.
     */
    private AdState adState;
    private TPFSdkInfo info;
    private View adView;
    private UnifiedVivoSplashAd vivoSplashAd;


    /**
     * The callbacks reach the base-class reporting methods through VivoSplashAdImpl.super, since a
     * plain super inside this anonymous class would mean the listener's own supertype.
     */
    private final UnifiedVivoSplashAdListener splashAdListener = new UnifiedVivoSplashAdListener() {
        @Override
        public void onAdShow() {
            TPFLog.d(TAG, "onAdShow");
            VivoSplashAdImpl.super.onShow(info);
            adState = AdState.SHOWING;
        }

        @Override
        public void onAdFailed(@NonNull VivoAdError adError) {
            TPFLog.d(TAG, "onAdFailed, adError:" + adError);
            // The failure is reported first; destroy then drops the SDK object and the view, so a
            // later onAdClosed returns at its first guard.
            onFail(adError.getMsg(), adError.getCode(), info);
            adState = AdState.CLOSED;
            destroy();
        }

        @Override
        public void onAdReady(@NonNull View adView) {
            TPFLog.d(TAG, "onAdReady");
            // The parameter shadows the field, hence the qualified assignment; showAd reads the
            // field.
            VivoSplashAdImpl.this.adView = adView;
            // The ad goes on screen as soon as the SDK hands over its view.
            showAd(info);
        }

        @Override
        public void onAdClick() {
            TPFLog.d(TAG, "onAdClick");
            VivoSplashAdImpl.super.onClick(info);
        }

        @Override
        public void onAdSkip() {
            TPFLog.d(TAG, "onAdSkip");
            // Skip and time-over both report completion and then go through next, so a
            // setCanJump(false) can hold back one close.
            VivoSplashAdImpl.super.onComplete(info);
            next();
        }

        @Override
        public void onAdTimeOver() {
            TPFLog.d(TAG, "onTimeOver");
            VivoSplashAdImpl.super.onComplete(info);
            next();
        }
    };

    @Override
    public void loadAd(TPFSdkInfo info) {
        this.info = info;
        // posId belongs to the base class and must be set before the builder below reads it.
        this.posId = info.getString("AdId");
        // Reset so showAd's SHOWING guard does not reject the new ad when an earlier one was left
        // SHOWING.
        adState = AdState.CLOSED;
        // 2: landscape, 1: portrait
        int orientation = "landscape".equals(TPFSdk.getInstance().getTpfSdkConfigParam("tpf_orientation"))
            ? 2
            : 1;
        AdParams.Builder builder = new AdParams.Builder(posId);
        builder.setFetchTimeout(FETCH_TIME_OUT);
        builder.setSplashOrientation(orientation);

        // setWxAppid is called only when VivoAdSDK.wxAppId is neither null nor empty.
        if(!TextUtils.isEmpty(VivoAdSDK.wxAppId)){
            builder.setWxAppid(VivoAdSDK.wxAppId);
        }

        AdParams param = builder.build();
        vivoSplashAd = new UnifiedVivoSplashAd(TPFSdk.getInstance().getContext(), splashAdListener, param);
        // Results come back through splashAdListener, where onAdReady leads to showAd.
        vivoSplashAd.loadAd();
    }

    @Override
    public void showAd(TPFSdkInfo info) {
        TPFLog.d(TAG, "start show ad");
        // Guard order: no view gives code -1, an ad already showing gives -2; both report through
        // onError and add nothing.
        if (adView == null) {
            TPFLog.d(TAG, "ad not ready");
            onError("ad not ready", -1, info);
            return;
        }
        if(adState == AdState.SHOWING){
            TPFLog.d(TAG, "ad is showing");
            onError("ad is showing", -2, info);
            return;
        }
        // The decor view holds the whole window content, so a MATCH_PARENT child covers it;
        // destroy detaches the view from whatever parent it has.
        ViewGroup viewGroup = (ViewGroup) (TPFSdk.getInstance().getContext().getWindow().getDecorView());
        viewGroup.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adState = AdState.SHOWING;
    }

    @Override
    public void destroy() {
        // All cleanup hangs on vivoSplashAd, so calling destroy twice, or before loadAd, does
        // nothing.
        if (vivoSplashAd != null) {
            vivoSplashAd.destroy();
            vivoSplashAd = null;
            // showAd added the view to the decor view, so it is taken off again here.
            if (adView != null && adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adView = null;
        }
    }


    void next() {
        TPFLog.d(TAG, "next");
        // Example: setCanJump(false), then onAdSkip makes mCanJump true and closes nothing; a
        // following onAdTimeOver then closes.
        if (mCanJump) {
            onAdClosed();
        } else {
            mCanJump = true;
        }
    }

    public void setCanJump(boolean canJump) {
        mCanJump = canJump;
    }

    private void onAdClosed() {
        TPFLog.d(TAG, "onAdClosed");
        // After the first close, destroy has nulled vivoSplashAd and adState is CLOSED, so repeat
        // calls return here.
        if (vivoSplashAd == null) {
            return;
        }
        if (adState != AdState.SHOWING) {
            return;
        }
        adState = AdState.CLOSED;
        onClose(info);
        destroy();
    }
    
    @Override
    int getAdType() {
        // Identifies this implementation to the base class as the splash ad type.
        return TPFDefine.TPF_AD_TYPE_SPLASH;
    }

    protected enum AdState {
        SHOWING, //正在展示
        CLOSED //已关闭
    }
}
