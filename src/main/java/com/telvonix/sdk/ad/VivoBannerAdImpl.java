/*
 * Loads a Vivo banner into the container VivoAdSDK passes in, then positions it with layout
 * margins and reports its lifecycle through the base helpers. loadAd builds params with a refresh
 * interval, 30 seconds unless given, and the optional wxAppId. The SDK then calls back onAdReady,
 * which clears the container, works out size and margins and adds the ad view. showAd only makes
 * the container visible. Failure, SDK close, close and destroy all clear and hide the container,
 * then destroy the SDK banner.
 */
package com.telvonix.sdk.ad;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.util.ResourceUtils;
import com.telvonix.sdk.util.TPFLog;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoBannerAdImpl extends VivoAbstractAd {

    private UnifiedVivoBannerAd mBannerAd;
    /**
     * Shared with every other banner id through VivoAdSDK, so one banner's views replace
     * another's.
     */
    private final ViewGroup mContainer;

    VivoBannerAdImpl(ViewGroup container) {
        mContainer = container;
    }

    @Override
    public void loadAd(final TPFSdkInfo adInfo) {
        posId = adInfo.getString("AdId");
        // If no interval value is found, the 30-second default below is kept.
        final Integer interval = adInfo.getInt("interval");
        int refreshInterval = 30;
        if(interval!=null){
            refreshInterval = interval;
        }

        AdParams.Builder builder = new AdParams.Builder(posId);
        builder.setRefreshIntervalSeconds(refreshInterval);
        if(!TextUtils.isEmpty(VivoAdSDK.wxAppId)){
            builder.setWxAppid(VivoAdSDK.wxAppId);
        }
        AdParams adParams = builder.build();

        // Each load creates a new SDK banner and replaces the reference to the previous one.
        mBannerAd = new UnifiedVivoBannerAd(TPFSdk.getInstance().getContext(), adParams, new UnifiedVivoBannerAdListener() {
            @Override
            public void onAdShow() {
                VivoBannerAdImpl.super.onShow(adInfo);
            }

            @Override
            public void onAdFailed(@NonNull VivoAdError vivoAdError) {
                TPFLog.e("tpf","errCode:" + vivoAdError.getCode());
                VivoBannerAdImpl.super.onFail(vivoAdError.getMsg(),vivoAdError.getCode(), adInfo);
                // Clears and hides the container after reporting the failure.
                destroy();
            }

            @Override
            public void onAdReady(@NonNull View adView) {
                //在onAdReady再获取宽高
                VivoBannerAdImpl.super.onReady(adInfo);
                // Removed first so that only the newest banner view stays in the container.
                mContainer.removeAllViews();
                // The container sits in a FrameLayout, so its FrameLayout.LayoutParams can be cast
                // to MarginLayoutParams; the margins written here move the whole container.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mContainer.getLayoutParams();
                // Defaults are 57 by 300 dp converted to pixels; Height and Width from adInfo are
                // used as pixels without conversion.
                int height = ResourceUtils.dip2px(57.0F);
                if(adInfo.contains("Height")){
                    height = adInfo.getInt("Height");
                }
                int width = ResourceUtils.dip2px(300.0F);
                if(adInfo.contains("Width")){
                    width = adInfo.getInt("Width");
                }
                TPFLog.d(TAG,"height: " + height + ", width: " + width);
                // Without PosY or PosX, the banner is bottom-aligned and centred. Example: if
                // dip2px gives 171 and 900, on a 1920 by 1080 screen the top margin is 1749 and
                // the left margin is 90.
                params.topMargin = (adInfo.contains("PosY"))?adInfo.getInt("PosY"):ResourceUtils.getScreenHeight(TPFSdk.getInstance().getContext()) - height;
                params.leftMargin = (adInfo.contains("PosX"))?adInfo.getInt("PosX"):(ResourceUtils.getScreenWidth(TPFSdk.getInstance().getContext()) - width) / 2;
                TPFLog.d(TAG,"params.topMargin: " + params.topMargin + ", params.leftMargin: " + params.leftMargin);
                // Gives the ad view the computed size inside the container.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                mContainer.addView(adView, layoutParams);
            }

            @Override
            public void onAdClick() {
                VivoBannerAdImpl.super.onClick(adInfo);
            }

            @Override
            public void onAdClose() {
                VivoBannerAdImpl.super.onClose(adInfo);
                destroy();
            }

        });

        mBannerAd.loadAd();

    }

    @Override
    public void showAd(TPFSdkInfo adInfo) {
        // Makes the container visible and reports show without checking whether onAdReady has run
        // yet.
        if(mContainer!=null) {
            mContainer.setVisibility(View.VISIBLE);
            super.onShow(adInfo);
        }else{
            super.onError("ad is null",-1, adInfo);
        }
    }

    @Override
    public void close(TPFSdkInfo adInfo) {
        // Reports close before clearing, so the report goes out even if no banner was loaded.
        super.onClose(adInfo);
        destroy();
    }

    @Override
    public void destroy() {
        // Guards against a null container, which happens when VivoAdSDK's container was not yet
        // created.
        if(mContainer!=null){
            mContainer.removeAllViews();
            mContainer.setVisibility(View.GONE);
        }
        if(mBannerAd!=null) {
            mBannerAd.destroy();
        }
    }

    @Override
    int getAdType() {
        return TPFDefine.TPF_AD_TYPE_BANNER;
    }
}
