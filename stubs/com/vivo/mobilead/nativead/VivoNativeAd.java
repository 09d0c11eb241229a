/*
 * Stand-in for the vivo ad SDK's com.vivo.mobilead.nativead.VivoNativeAd (self-rendered native ad). A load
 * answers one NativeResponse whose only content is the "AD" mark; an empty position id answers no ad.
 */
package com.vivo.mobilead.nativead;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.unified.base.StandInAdView;

import java.util.Collections;

public class VivoNativeAd {
    private final Activity activity;
    private final NativeAdParams params;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        StandInAdView.later(() -> {
            if (TextUtils.isEmpty(params.posId)) {
                listener.onNoAD(new AdError(-1, "empty position id"));
            } else {
                listener.onADLoaded(Collections.singletonList(new NativeResponse(activity, listener)));
            }
        });
    }
}
