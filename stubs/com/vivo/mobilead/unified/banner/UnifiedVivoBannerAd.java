/*
 * Stand-in for the vivo ad SDK's com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd. The banner is a
 * placeholder "AD" view handed over in onAdReady; it reports show when first visible, click on a tap and
 * close on a long press.
 */
package com.vivo.mobilead.unified.banner;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAdView;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        StandInAdView.later(() -> {
            VivoAdError error = params.check();
            if (error != null) {
                listener.onAdFailed(error);
            } else {
                listener.onAdReady(new StandInAdView(activity, listener::onAdShow, listener::onAdClick, listener::onAdClose));
            }
        });
    }

    public void destroy() {
        // The project itself takes the banner view out of its container.
    }
}
