/*
 * Stand-in for the vivo ad SDK's com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd. Once
 * ready, showAd shows a full-screen dialog holding a placeholder "AD" view: a tap reports click, a long
 * press or back closes it. One show per load; showing before ready fails.
 */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.app.Dialog;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAdView;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoInterstitialAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;
    private boolean ready;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        StandInAdView.later(() -> {
            VivoAdError error = params.check();
            ready = error == null;
            if (ready) {
                listener.onAdReady();
            } else {
                listener.onAdFailed(error);
            }
        });
    }

    public void showAd() {
        if (!ready) {
            StandInAdView.later(() -> listener.onAdFailed(new VivoAdError(-2, "ad not ready")));
            return;
        }
        ready = false;
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(new StandInAdView(activity, listener::onAdShow, listener::onAdClick, dialog::dismiss));
        dialog.setOnDismissListener(d -> listener.onAdClose());
        dialog.show();
    }
}
