/*
 * Stand-in for the vivo ad SDK's com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd (template
 * ad). The loaded ad is a VivoNativeExpressView holding a placeholder "AD" view; it reports show when first
 * visible, click on a tap and close on a long press.
 */
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAdView;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoNativeExpressAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        StandInAdView.later(() -> {
            VivoAdError error = params.check();
            if (error != null) {
                listener.onAdFailed(error);
                return;
            }
            final VivoNativeExpressView view = new VivoNativeExpressView(activity);
            view.addView(new StandInAdView(activity, () -> listener.onAdShow(view),
                    () -> listener.onAdClick(view), () -> listener.onAdClose(view)));
            listener.onAdReady(view);
        });
    }
}
