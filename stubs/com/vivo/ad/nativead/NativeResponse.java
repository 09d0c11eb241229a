/*
 * Stand-in for the vivo ad SDK's com.vivo.ad.nativead.NativeResponse (one self-rendered native ad). Its only
 * content is the "AD" mark text: no images, title or text. registerView puts a placeholder "AD" view into
 * the container (where bindLogoView said, else the top right corner); it reports show when first visible,
 * a tap on it or on the given click view reports click, a long press on it reports close.
 */
package com.vivo.ad.nativead;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.StandInAdView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.Collections;
import java.util.List;

public class NativeResponse {
    private final StandInAdView mark;
    private FrameLayout.LayoutParams logoParams;

    public NativeResponse(Activity activity, final NativeAdListener listener) {
        mark = new StandInAdView(activity, () -> listener.onAdShow(this), () -> listener.onClick(this), listener::onAdClose);
    }

    public int getAdType() {
        return 1;
    }

    public List<String> getImgUrl() {
        return Collections.emptyList();
    }

    public String getIconUrl() {
        return "";
    }

    public String getTitle() {
        return "";
    }

    public String getDesc() {
        return "";
    }

    public int getAPPStatus() {
        return 0;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public String getAdMarkUrl() {
        return "";
    }

    public String getAdMarkText() {
        return "AD";
    }

    public String getAdTag() {
        return "";
    }

    public void bindLogoView(FrameLayout.LayoutParams params) {
        logoParams = params;
    }

    public void registerView(VivoNativeAdContainer container, View clickView) {
        if (mark.getParent() != null) {
            ((ViewGroup) mark.getParent()).removeView(mark);
        }
        container.addView(mark, logoParams != null ? logoParams : new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        if (clickView != null) {
            clickView.setOnClickListener(v -> mark.performClick());
        }
    }
}
