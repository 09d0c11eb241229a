/*
 * Stand-in for the sdkbridge host's com.dallania.sdkbridge.util.NativeUtil (the host library is not in the project).
 * Versions from the package manager: the game version is the versionCode, the APK version the versionName.
 */
package com.dallania.sdkbridge.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class NativeUtil {

    public static String getGameVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public static String getApkVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
