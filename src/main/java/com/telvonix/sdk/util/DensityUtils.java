/*
 * Rescales display density so the shorter screen side measures 432 dp, and lists or selects
 * display modes by refresh rate. setDensity rewrites both the given context's and the
 * application's DisplayMetrics in place and keeps the activity result for getTargetDensity.
 * getDisplayModes lists refresh rates in supported-mode order, and setDisplayMode takes an index
 * into that same order.
 */
package com.telvonix.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.telvonix.sdk.TPFSdk;

import java.util.ArrayList;
import java.util.List;

public class DensityUtils {
    /**
     * Set only by setDensity and 0 until it runs; the local of the same name in applyBaseDensity
     * is separate.
     */
    private static float targetDensity;

    /**
     * For example, 1080x2340 px gives density 1080/432 = 2.5 and densityDpi 160*2.5 = 400.
     * scaledDensity keeps the font-scale ratio, so a ratio of 1.1 becomes 2.75.
     */
    private static void applyBaseDensity(DisplayMetrics metrics) {
        // 以短边432为基准尺寸换算density
        float targetDensity = (Math.min(metrics.heightPixels, metrics.widthPixels)) / 432.0f;
        float targetScaledDensity = targetDensity * (metrics.scaledDensity / metrics.density);
        metrics.density = targetDensity;
        metrics.scaledDensity = targetScaledDensity;
        metrics.densityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * targetDensity);
    }


    public static String getDisplayModes() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Display.Mode[] modes = TPFSdk.getInstance().getContext().getWindowManager().getDefaultDisplay().getSupportedModes();
            List<Float> list = new ArrayList<>();
            for (int i = 0; i < modes.length; i++) {
                TPFLog.d("TPF.DensityUtils", i + ":" + modes[i].getRefreshRate());
                list.add(modes[i].getRefreshRate());
            }
            String result = TextUtils.join(",", list);
            TPFLog.d("TPF.DensityUtils", "getDisplayModes result:" + result);
            return result;
        }
        // Below API 23 only the current rate is returned, as a single value.
        return String.valueOf(getRefreshRate());
    }

    public static float getRefreshRate() {
        float refreshRate = TPFSdk.getInstance().getContext().getWindowManager().getDefaultDisplay().getRefreshRate();
        TPFLog.d("TPF.DensityUtils", "refresh rate is " + refreshRate);
        return refreshRate;
    }

    public static float getTargetDensity() {
        return targetDensity;
    }

    public static void setDensity(Context context) {
        DisplayMetrics activityMetrics = context.getResources().getDisplayMetrics();
        DisplayMetrics rootMetrics = TPFSdk.getInstance().getApplication().getResources().getDisplayMetrics();

        TPFLog.d("TPF.DensityUtils", "start set activity density: " + activityMetrics);
        applyBaseDensity(activityMetrics);
        targetDensity = activityMetrics.density;
        TPFLog.d("TPF.DensityUtils", "end set activity density: " + activityMetrics);

        TPFLog.d("TPF.DensityUtils", "start set app density: " + rootMetrics);
        applyBaseDensity(rootMetrics);
        TPFLog.d("TPF.DensityUtils", "end set app density: " + rootMetrics);
    }

    public static void setDisplayMode(int index) {
        TPFLog.d("TPF.DensityUtils", "setDisplayMode " + index);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Activity activity = TPFSdk.getInstance().getContext();
            Display.Mode[] modes = activity.getWindowManager().getDefaultDisplay().getSupportedModes();
            // An out-of-range index is ignored without any log beyond the call trace above.
            if (index < 0 || index > modes.length - 1) {
                return;
            } else {
                // The window attribute change is posted to the activity's UI thread; below API 23
                // the method does nothing.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Window window = activity.getWindow();
                        WindowManager.LayoutParams params = window.getAttributes();
                        params.preferredDisplayModeId = modes[index].getModeId();
                        window.setAttributes(params);
                    }
                });
            }
        }
    }
}
