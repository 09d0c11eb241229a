/*
 * Wraps a Vivo interstitial for one position id, relaying its SDK listener events to the base
 * reporting helpers. The AdParams are built once in the constructor, reading wxAppId at that
 * moment, and reused by every load. loadAd creates a fresh SDK ad object and starts loading it.
 * showAd only works after a load has created that object. destroy just drops the reference.
 */
package com.telvonix.sdk.ad;

import android.text.TextUtils;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

public class VivoInterstitialAdImpl extends VivoAbstractAd {

    private UnifiedVivoInterstitialAd mInterstitialAd;
    private final AdParams imageAdParams;

    /**
     * wxAppId is read here, so a value set by initSdk after construction does not reach this ad.
     */
    VivoInterstitialAdImpl(String adId) {
        posId = adId;
        AdParams.Builder builder = new AdParams.Builder(posId);
        if(!TextUtils.isEmpty(VivoAdSDK.wxAppId)){
            builder.setWxAppid(VivoAdSDK.wxAppId);
        }
        imageAdParams = builder.build();
    }

    @Override
    public void loadAd(final TPFSdkInfo exInfo) {

        // Each load replaces the previous SDK object; listener events report with this call's
        // exInfo.
        mInterstitialAd = new UnifiedVivoInterstitialAd(TPFSdk.getInstance().getContext(), imageAdParams, new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {
                VivoInterstitialAdImpl.super.onReady(exInfo);
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                VivoInterstitialAdImpl.super.onFail(vivoAdError.getMsg(),vivoAdError.getCode(), exInfo);
            }

            @Override
            public void onAdShow() {
                VivoInterstitialAdImpl.super.onShow(exInfo);
            }

            @Override
            public void onAdClick() {
                VivoInterstitialAdImpl.super.onClick(exInfo);
            }

            @Override
            public void onAdClose() {
                VivoInterstitialAdImpl.super.onClose(exInfo);
            }
        });

        mInterstitialAd.loadAd();
    }

    /**
     * Before any load, or after destroy, this does nothing and sends no report.
     */
    @Override
    public void showAd(TPFSdkInfo adInfo) {
        if (mInterstitialAd != null) {
            mInterstitialAd.showAd();
        }
    }

    @Override
    public void destroy() {
        // Only the reference is cleared; nothing is called on the SDK object.
        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }
    }

    @Override
    int getAdType() {
        return TPFDefine.TPF_AD_TYPE_INTERSTITIAL;
    }
}
