/*
 * Wraps a reward video ad. loadAd creates a UnifiedVivoRewardVideoAd for posId, adding wxAppId
 * when it is set, and starts loading. Its listener forwards each event to the base class with the
 * adInfo from that loadAd, with onRewardVerify mapped to onReward. showAd attaches a MediaListener
 * and plays the ad with the SDK context. mVivoVideoAd is the only state. It is non-null from
 * loadAd, before onAdReady arrives, until destroy clears it on failure, close or video error.
 */
package com.telvonix.sdk.ad;

import android.text.TextUtils;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.util.TPFLog;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

public class VivoRewardVideoAdImpl extends VivoAbstractAd {
    /**
     * Set at the start of each loadAd and cleared by destroy. showAd only checks that it is
     * non-null, not that onAdReady has arrived.
     */
    private UnifiedVivoRewardVideoAd mVivoVideoAd;

    VivoRewardVideoAdImpl(String posId) {
        this.posId = posId;
    }

    @Override
    public void loadAd(final TPFSdkInfo adInfo) {
        // No destroy runs first; each call just replaces mVivoVideoAd with a new loader.
        AdParams.Builder builder = new AdParams.Builder(posId);
        if(!TextUtils.isEmpty(VivoAdSDK.wxAppId)) {
            builder.setWxAppid(VivoAdSDK.wxAppId);
        }
        mVivoVideoAd = new UnifiedVivoRewardVideoAd(TPFSdk.getInstance().getContext(), builder.build(), new UnifiedVivoRewardVideoAdListener() {

            @Override
            public void onAdFailed(VivoAdError error) {
                TPFLog.e(TAG, "onAdFailed, vivoAdError:" + error.toString());
                // Clears the loader before onFail, so a retry from the handler builds a fresh one.
                destroy();
                VivoRewardVideoAdImpl.super.onFail(error.getMsg(), error.getCode(), adInfo);
            }

            @Override
            public void onAdClose() {
                // onClose is reported before the loader is cleared.
                VivoRewardVideoAdImpl.super.onClose(adInfo);
                destroy();
            }

            @Override
            public void onAdClick() {
                VivoRewardVideoAdImpl.super.onClick(adInfo);
            }

            @Override
            public void onAdShow() {
                VivoRewardVideoAdImpl.super.onShow(adInfo);
            }

            @Override
            public void onRewardVerify() {
                // Reward is granted on the verify callback, separate from video completion.
                VivoRewardVideoAdImpl.super.onReward(adInfo);
            }

            @Override
            public void onAdReady() {
                VivoRewardVideoAdImpl.super.onReady(adInfo);
            }

        });
        mVivoVideoAd.loadAd();
    }

    @Override
    public void showAd(TPFSdkInfo adInfo) {
        // A local copy stays valid even if a callback clears the field during setup or playback.
        final UnifiedVivoRewardVideoAd rewardVideoAd = mVivoVideoAd;
        if(rewardVideoAd == null) {
            super.onError("ad not load", -1, adInfo);
            return;
        }
        rewardVideoAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
                TPFLog.d(TAG, "onVideoStart");
                // onAdShow in the load listener also reports onShow, so one playback can report it
                // twice.
                VivoRewardVideoAdImpl.super.onShow(adInfo);
            }

            @Override
            public void onVideoPause() {
                TPFLog.d(TAG, "onVideoPause");
            }

            @Override
            public void onVideoPlay() {
                TPFLog.d(TAG, "onVideoPlay");
            }

            @Override
            public void onVideoError(VivoAdError error) {
                TPFLog.e(TAG, "onVideoError:" + error);
                // Clears the loader, so a later showAd reports "ad not load" until loadAd runs
                // again.
                destroy();
                VivoRewardVideoAdImpl.super.onError(error.getMsg(), error.getCode(), adInfo);
            }

            @Override
            public void onVideoCompletion() {
                TPFLog.d(TAG, "onVideoCompletion");
                VivoRewardVideoAdImpl.super.onComplete(adInfo);
            }

            @Override
            public void onVideoCached() {
                TPFLog.d(TAG, "onVideoCached");
            }
        });
        TPFLog.d(TAG, "start show ad");
        // Played with the context held by TPFSdk, not one passed in by the caller.
        rewardVideoAd.showAd(TPFSdk.getInstance().getContext());
    }

    @Override
    public void destroy() {
        // Only drops the reference; the ad object itself gets no release call here.
        mVivoVideoAd = null;
    }

    @Override
    int getAdType() {
        return TPFDefine.TPF_AD_TYPE_VIDEO;
    }
}
