/*
 * Stand-in for the vivo ad SDK's com.vivo.mobilead.manager.VivoAdManager. init succeeds when a media id is
 * given and fails without one; the answer comes later on the main looper.
 */
package com.vivo.mobilead.manager;

import android.app.Application;
import android.text.TextUtils;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.StandInAdView;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, VAdConfig config, final VInitCallback callback) {
        final boolean ok = !TextUtils.isEmpty(config.getMediaId());
        StandInAdView.later(() -> {
            if (ok) {
                callback.suceess();
            } else {
                callback.failed(new VivoAdError(-1, "empty media id"));
            }
        });
    }
}
