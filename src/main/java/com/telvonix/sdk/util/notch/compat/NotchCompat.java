/*
 * Reports the top cutout inset of an activity's window through a singleton built on first use. The
 * inset comes from the decor view's root WindowInsets, which exist only once the view is attached,
 * so an earlier call reads 0.
 */
package com.telvonix.sdk.util.notch.compat;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * 刘海屏适配：读取系统 DisplayCutout（Android P 及以上）
 */
public final class NotchCompat {

    private static volatile NotchCompat instance;

    private NotchCompat() {
    }

    public static NotchCompat getInstance() {
        if (instance == null) {
            synchronized (NotchCompat.class) {
                if (instance == null) {
                    instance = new NotchCompat();
                }
            }
        }
        return instance;
    }

    public boolean hasNotch(Activity activity) {
        // Only a cutout into the top counts; a cutout only on a side leaves the top inset at 0 and
        // gives false.
        return getNotchSize(activity)[0] > 0;
    }

    /**
     * {height, 0}: height is the cutout's safe inset top, 0 without a cutout. Never empty.
     */
    public int[] getNotchSize(Activity activity) {
        int[] size = new int[2];
        // DisplayCutout exists only from API 28, so older devices and a null activity get {0, 0}.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && activity != null) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            // getDisplayCutout is null when the window has no cutout area, which also gives 0.
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            if (cutout != null) {
                size[0] = cutout.getSafeInsetTop();
            }
        }
        return size;
    }
}
