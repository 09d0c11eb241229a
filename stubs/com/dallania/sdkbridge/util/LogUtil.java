/*
 * Stand-in for the sdkbridge host's com.dallania.sdkbridge.util.LogUtil (the host library is not in the project).
 * Logs through android.util.Log; ReadLogConfig sets isShowLog from "showLog" in sdkbridge.config.
 */
package com.dallania.sdkbridge.util;

import android.content.Context;
import android.util.Log;

import com.dallania.sdkbridge.config.SdkConfig;

public class LogUtil {
    public static boolean isShowLog;

    public static void ReadLogConfig(Context context) {
        isShowLog = Boolean.parseBoolean(SdkConfig.getInstance().preReadParam("showLog", context));
    }

    public static void Log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void LogError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
