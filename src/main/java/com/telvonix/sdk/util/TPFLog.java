package com.telvonix.sdk.util;

import android.util.Log;

/**
 * SDK 日志；d 只在 setDebugEnable(true) 后输出，i/w/e 总是输出
 */
public final class TPFLog {

    private static volatile boolean debug;

    private TPFLog() {
    }

    public static void setDebugEnable(boolean enable) {
        debug = enable;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    /**
     * Callers pass e.getMessage(), which may be null; android.util.Log rejects a null message.
     */
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
