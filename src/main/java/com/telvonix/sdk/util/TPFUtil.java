/*
 * Helpers that read app state through TPFSdk's Application, activity and config: version info,
 * asset properties, process name, channel id, URI launching and argument checks. The only shared
 * state is an app version the game may set, which getAppVersion prefers over the package's own.
 * Failures in the package, asset and URI lookups are logged and become empty, zero or null results
 * instead of exceptions. validateParam is the only helper that throws on purpose.
 */
package com.telvonix.sdk.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;

import com.telvonix.sdk.TPFSdk;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * 通用工具
 */
public final class TPFUtil {

    private static final String TAG = "TPF.Util";

    /*游戏设置的版本号，优先于包的 versionName*/
    private static volatile String appVersion;

    private TPFUtil() {
    }

    /**
     * Null-safe test: TextUtils.equals matches two nulls, so contain({"a", null}, null) is true,
     * and a null array gives false.
     */
    public static boolean contain(String[] arr, String s) {
        if (arr == null) {
            return false;
        }
        for (String item : arr) {
            if (TextUtils.equals(item, s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * null or "" clears the override, because getAppVersion then falls back to the package.
     */
    public static void setAppVersion(String version) {
        appVersion = version;
    }

    /**
     * The version set by the game, otherwise the package versionName ("" if unreadable).
     */
    public static String getAppVersion() {
        if (!TextUtils.isEmpty(appVersion)) {
            return appVersion;
        }
        PackageInfo info = getPackageInfo();
        // versionName is optional in a manifest, hence the extra null check.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode() {
        PackageInfo info = getPackageInfo();
        // The int versionCode; 0 when the package lookup failed.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo() {
        try {
            Application app = TPFSdk.getInstance().getApplication();
            // Flags 0 asks for no extra sections; any exception, such as NameNotFoundException or
            // a null Application, becomes null.
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (Exception e) {
            TPFLog.e(TAG, "getPackageInfo " + e.getMessage());
            return null;
        }
    }

    /**
     * Loads a java.util.Properties file from assets. A null name or a missing file gives an empty
     * map.
     */
    public static Map<String, String> getAssetPropConfig(Context context, String fileName) {
        Map<String, String> map = new HashMap<>();
        if (fileName == null) {
            return map;
        }
        Properties props = new Properties();
        // try-with-resources closes the asset stream even when load fails.
        try (InputStream is = context.getAssets().open(fileName)) {
            props.load(is);
        } catch (Exception e) {
            // Any failure, not only a missing file, is logged with this message and returns the
            // empty map.
            TPFLog.w(TAG, "asset config not exist:" + fileName);
            return map;
        }
        // stringPropertyNames skips entries that are not strings; for a key repeated in the file,
        // load has already kept the later value.
        for (String key : props.stringPropertyNames()) {
            map.put(key, props.getProperty(key));
        }
        return map;
    }

    /**
     * null when this process is not found among the running processes.
     */
    public static String getCurProcessName() {
        ActivityManager am = (ActivityManager) TPFSdk.getInstance().getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // Both the service and getRunningAppProcesses can be null, so each is checked before use.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Matching on pid picks this process out of the app's others, for example a separate
            // ":remote" process.
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    /**
     * The un-channelized mother package: the loaded SDK config carries no channel id.
     */
    public static boolean isOriginalApk(Context context) {
        // A missing tpf_channel_id and an empty one both count as the original package.
        return TextUtils.isEmpty(TPFSdk.getInstance().getTpfConfig().getString("tpf_channel_id"));
    }

    public static void openUri(String uri) {
        try {
            // Uri.parse does not validate, so a string that no app can handle fails in
            // startActivity and is only logged.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            TPFSdk.getInstance().getContext().startActivity(intent);
        } catch (Exception e) {
            TPFLog.e(TAG, "openUri " + e.getMessage());
        }
    }

    /**
     * @throws IllegalArgumentException when value is not one of allowed
     */
    public static void validateParam(String value, Set<String> allowed) {
        // Exact membership; with a HashSet, "Mid" against {"mid"} throws, and the message lists
        // the allowed set.
        if (!allowed.contains(value)) {
            throw new IllegalArgumentException("invalid param: " + value + ", allowed: " + allowed);
        }
    }
}
