/*
 * Stand-in for the vivo ad SDK's com.vivo.mobilead.unified.base.view.VivoNativeAdContainer: the game's
 * layout that holds a self-rendered native ad; a plain FrameLayout.
 */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VivoNativeAdContainer extends FrameLayout {
    public VivoNativeAdContainer(Context context) {
        super(context);
    }

    public VivoNativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
