/*
 * Stand-in for the vivo ad SDK's com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd. Once ready,
 * showAd shows a full-screen dialog holding a placeholder "AD" view standing for a video that is over as
 * soon as it is shown: show, video start, video completion and reward follow one another. A tap reports
 * click, a long press or back closes it. One show per load; showing before ready is a video error.
 */
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.app.Dialog;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAdView;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd {
    private final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;
    private boolean ready;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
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

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void showAd(Activity activity) {
        final MediaListener media = mediaListener;
        if (!ready) {
            if (media != null) {
                StandInAdView.later(() -> media.onVideoError(new VivoAdError(-2, "ad not ready")));
            }
            return;
        }
        ready = false;
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(new StandInAdView(activity, () -> {
            listener.onAdShow();
            if (media != null) {
                media.onVideoStart();
                media.onVideoCompletion();
            }
            listener.onRewardVerify();
        }, listener::onAdClick, dialog::dismiss));
        dialog.setOnDismissListener(d -> listener.onAdClose());
        dialog.show();
    }
}
