/*
 * Gives WebView a per-process data directory suffix: tpf_ plus the process name, or plain tpf_
 * when the name is unknown. It applies on API 28+ only and must run before any WebView is created
 * in the process.
 */
package com.telvonix.sdk.util;

import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

public class CompatUtil {

    private static void setWebViewDataDirectorySuffix() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String procName = TPFUtil.getCurProcessName();
            if (procName == null) {
                WebView.setDataDirectorySuffix("tpf_");
            } else {
                WebView.setDataDirectorySuffix("tpf_" + procName);
            }
        }
    }

    public static void init(Application context) {
        setWebViewDataDirectorySuffix();
    }
}
