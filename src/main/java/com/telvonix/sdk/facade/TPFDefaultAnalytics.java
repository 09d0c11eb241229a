/*
 * No-op IAnalytics: each boolean event report returns false, and the key/value customEvent
 * discards its input.
 */
package com.telvonix.sdk.facade;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFSdkInfo;

public class TPFDefaultAnalytics implements IAnalytics {

    /**
     * The Activity is ignored and not kept.
     */
    public TPFDefaultAnalytics(Activity activity) {

    }

    @Override
    public boolean login(TPFSdkInfo tpfSdkInfo) {
        return false;
    }

    @Override
    public boolean register(TPFSdkInfo tpfSdkInfo) {
        return false;
    }

    @Override
    public boolean logout() {
        return false;
    }

    @Override
    public boolean pay(TPFSdkInfo tpfSdkInfo) {
        return false;
    }

    @Override
    public boolean order(TPFSdkInfo tpfSdkInfo) {
        return false;
    }

    @Override
    public boolean customEvent(TPFSdkInfo tpfSdkInfo) {
        return false;
    }

    /**
     * Returns nothing and drops both key and value, even when they are null.
     */
    @Override
    public void customEvent(String key, String value) {

    }

    @Override
    public boolean isSupportMethod(String method) {
        // False for every method name, matching the false results above.
        return false;
    }
}
