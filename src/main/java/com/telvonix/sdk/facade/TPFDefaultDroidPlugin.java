/*
 * No-op IDroidPlugin: install, load, start and delete report false, and getPluginInfo returns
 * null.
 */
package com.telvonix.sdk.facade;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFSdkInfo;

public class TPFDefaultDroidPlugin implements IDroidPlugin {

    public TPFDefaultDroidPlugin(Activity activity) {

    }

    @Override
    public boolean installPackage(TPFSdkInfo tpfSdkInfo) {
        return false;
    }

    @Override
    public boolean loadInstalled() {
        return false;
    }

    @Override
    public boolean startPackage(TPFSdkInfo tpfSdkInfo) {
        return false;
    }

    @Override
    public String getPluginInfo(TPFSdkInfo tpfSdkInfo) {
        // Null, not an empty string, so callers must null-check the result.
        return null;
    }

    @Override
    public boolean deletePackage(TPFSdkInfo tpfSdkInfo) {
        return false;
    }

    @Override
    public boolean isSupportMethod(String method) {
        // False for any method name, consistent with every call above failing.
        return false;
    }
}
