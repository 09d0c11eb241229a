/*
 * Wraps a template (express) native ad, where the ad service supplies a ready-made view. loadAd
 * releases any previous view, builds a UnifiedVivoNativeExpressAd with video policy 0 and an
 * optional wxAppId, and starts loading. onAdReady stores the view and reports onReady, and showAd
 * then moves that view into the container and shows it. mVivoNativeExpressView is the state shared
 * by these steps. It is non-null only between onAdReady and the next destroy, which runs on load,
 * close, failure and video error.
 */
package com.telvonix.sdk.ad;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.util.TPFLog;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class VivoNativeTemplateAdImpl extends VivoAbstractAd {
    /**
     * Built from the full class name, unlike the fixed tag in the other native ad.
     */
    private static final String TAG = "TPF." + VivoNativeTemplateAdImpl.class.getName();
    protected ViewGroup mNativeAdContainer = null;
    private UnifiedVivoNativeExpressAd mNativeExpressAd = null;
    /**
     * Assigned only in onAdReady and released by destroy.
     */
    private VivoNativeExpressView mVivoNativeExpressView = null;

    public VivoNativeTemplateAdImpl(String posID, ViewGroup adContainer) {
        this.posId = posID;
        this.mNativeAdContainer = adContainer;
    }

    @Override
    public void setAdContainer(ViewGroup adContainer) {
        this.mNativeAdContainer = adContainer;
    }

    @Override
    public void loadAd(TPFSdkInfo adInfo) {
        TPFLog.d(TAG, "load native template ad, info:" + adInfo);
        // Releases a view from an earlier load and hides the container before the new request.
        destroy();
        AdParams.Builder builder = new AdParams.Builder(posId);
        if(!TextUtils.isEmpty(VivoAdSDK.wxAppId)) {
            builder.setWxAppid(VivoAdSDK.wxAppId);
        }
        //视频播放策略
        //0-自动播放（wifi下自动播放，移动网络非自动播放）
        builder.setVideoPolicy(0);
        mNativeExpressAd = new UnifiedVivoNativeExpressAd(TPFSdk.getInstance().getContext(), builder.build(), new UnifiedVivoNativeExpressAdListener() {
            @Override
            public void onAdReady(VivoNativeExpressView adView) {
                TPFLog.d(TAG, "onAdReady, view:" + adView);
                mVivoNativeExpressView = adView;
                // onReady is sent without extra info; this ad's content lives in the view itself.
                VivoNativeTemplateAdImpl.super.onReady(adInfo);
            }
            @Override
            public void onAdClick(VivoNativeExpressView adView) {
                TPFLog.d(TAG, "onAdClick, view:" + adView);
                VivoNativeTemplateAdImpl.super.onClick(adInfo);
            }
            @Override
            public void onAdClose(VivoNativeExpressView adView) {
                TPFLog.d(TAG, "onAdClose, view:" + adView);
                // destroy runs before onClose, so listeners see the container already hidden and
                // the view released.
                destroy();
                VivoNativeTemplateAdImpl.super.onClose(adInfo);
            }
            @Override
            public void onAdFailed(VivoAdError error) {
                TPFLog.d(TAG, "onAdFailed, error:" + error);
                destroy();
                // destroy comes first here as well, so a retry from the onFail handler starts from
                // a cleared state.
                VivoNativeTemplateAdImpl.super.onFail(error.getMsg(), error.getCode(), adInfo);
            }
            @Override
            public void onAdShow(VivoNativeExpressView adView) {
                TPFLog.d(TAG, "onAdShow, view:" + adView);
                VivoNativeTemplateAdImpl.super.onShow(adInfo);
            }
        });
        mNativeExpressAd.loadAd();
    }

    @Override
    public void showAd(TPFSdkInfo adInfo) {
        TPFLog.d(TAG, "show native template ad, info:" + adInfo);
        // A local copy keeps the same view through the steps below even if a callback clears the
        // field.
        VivoNativeExpressView expressView = this.mVivoNativeExpressView;
        if(expressView == null) {
            super.onError("ad not load", -1, adInfo);
            return;
        }
        expressView.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
                TPFLog.d(TAG, "onVideoStart");
                // onAdShow in the load listener also reports onShow, so a video template can
                // report onShow twice.
                VivoNativeTemplateAdImpl.super.onShow(adInfo);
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
                TPFLog.d(TAG, "onVideoError:" + error);
                // Releases the view and hides the container, so a later showAd reports "ad not
                // load" until the next load.
                destroy();
                VivoNativeTemplateAdImpl.super.onError(error.getMsg(), error.getCode(), adInfo);
            }
            @Override
            public void onVideoCompletion() {
                TPFLog.d(TAG, "onVideoCompletion");
                // Only video playback reports onComplete; a non-video template never reaches it.
                VivoNativeTemplateAdImpl.super.onComplete(adInfo);
            }

            @Override
            public void onVideoCached() {
                TPFLog.d(TAG, "onVideoCached");
            }
        });
        // Clears the container so only one ad view is ever in it, and takes the view out of a
        // container set earlier. The view is added with FrameLayout params at wrap_content size.
        mNativeAdContainer.removeAllViews();
        if (expressView.getParent() != null) {
            ((ViewGroup) expressView.getParent()).removeView(expressView);
        }
        mNativeAdContainer.addView(mVivoNativeExpressView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Shown last, after the view is in place, reversing the GONE set by destroy.
        mNativeAdContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void destroy() {
        TPFLog.d(TAG, "destroy native template ad");
        // Needs a non-null container; setAdContainer can swap it between loads.
        mNativeAdContainer.setVisibility(View.GONE);
        if(this.mNativeExpressAd != null) {
            // The loader is only dereferenced. Unlike the view, it gets no destroy call.
            mNativeExpressAd = null;
        }
        if(mVivoNativeExpressView != null) {
            mVivoNativeExpressView.destroy();
            mVivoNativeExpressView = null;
        }
    }

    @Override
    public void close(TPFSdkInfo posInfo) {
        // Reports onClose before releasing the view, the reverse of the order in the listener's
        // onAdClose.
        super.onClose(posInfo);
        destroy();
    }

    @Override
    int getAdType() {
        return TPFDefine.TPF_AD_TYPE_NATIVE_TEMPLATE;
    }
}
