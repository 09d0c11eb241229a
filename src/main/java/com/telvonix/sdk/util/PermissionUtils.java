package com.telvonix.sdk.util;

import android.content.pm.PackageManager;
import android.os.Build;

import com.telvonix.sdk.TPFSdk;

public class PermissionUtils {

    /**
     * Takes comma-separated names without trimming. The result arrives in the context's
     * onRequestPermissionsResult with request code 0x13880; below API 23 nothing is requested.
     */
    public static void applyPermissions(String permissions) {
        String[] perms = permissions.split(",");
        // "".split(",") gives one empty element, so only input made of commas alone, e.g. ",,",
        // gives length 0 here.
        if (perms.length == 0) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TPFSdk.getInstance().getContext().requestPermissions(perms, 0x13880);
        }
    }

    public static boolean hasPermissionGranted(String permission) {
        // Before API 23 permissions are granted at install time.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            return TPFSdk.getInstance().getContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
    }
}
