/*
 * Stand-in for the vivo ad SDK's com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd. The splash is a
 * placeholder "AD" view handed over in onAdReady; once shown it times over after 5 s, a long press skips
 * it, and destroy takes it off the screen.
 */
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAdView;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoSplashAd {
    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final AdParams params;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeOver;
    private StandInAdView view;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
        this.timeOver = listener::onAdTimeOver;
    }

    public void loadAd() {
        StandInAdView.later(() -> {
            VivoAdError error = params.check();
            if (error != null) {
                listener.onAdFailed(error);
                return;
            }
            view = new StandInAdView(activity, () -> {
                listener.onAdShow();
                handler.postDelayed(timeOver, 5000);
            }, listener::onAdClick, () -> {
                handler.removeCallbacks(timeOver);
                listener.onAdSkip();
            });
            listener.onAdReady(view);
        });
    }

    public void destroy() {
        handler.removeCallbacks(timeOver);
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
