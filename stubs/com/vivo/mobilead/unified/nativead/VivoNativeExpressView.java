/*
 * Stand-in for the vivo ad SDK's com.vivo.mobilead.unified.nativead.VivoNativeExpressView: the rendered
 * template ad, here a frame holding a placeholder "AD" view. It is a still picture, so it has no video
 * events for a media listener.
 */
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VivoNativeExpressView extends FrameLayout {
    VivoNativeExpressView(Context context) {
        super(context);
    }

    public void setMediaListener(MediaListener mediaListener) {
    }

    public void destroy() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
