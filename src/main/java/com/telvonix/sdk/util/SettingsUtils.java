/*
 * Opens a system settings screen from the SDK's current activity, chosen by an integer code.
 * Unknown codes are logged and ignored, and an exception from startActivity is logged rather than
 * thrown.
 */
package com.telvonix.sdk.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.telvonix.sdk.TPFSdk;

/**
 * 跳转系统设置
 */
public final class SettingsUtils {

    private static final String TAG = "TPF.Settings";

    private SettingsUtils() {
    }

    /**
     * type 1: this app's details page; type 2: location settings. Other types do nothing.
     */
    public static void jumpToSettings(int type) {
        Activity activity = TPFSdk.getInstance().getContext();
        Intent intent;
        if (type == 1) {
            // The package URI names this app, so the system opens this app's own details page
            // rather than a list of apps.
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
        } else if (type == 2) {
            intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        } else {
            // Warning only; the caller gets no error signal for an unsupported type.
            TPFLog.w(TAG, "not support type:" + type);
            return;
        }
        // For example, an ActivityNotFoundException on a device without that settings screen ends
        // up here and is only logged.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            TPFLog.e(TAG, "jumpToSettings " + e.getMessage());
        }
    }
}
