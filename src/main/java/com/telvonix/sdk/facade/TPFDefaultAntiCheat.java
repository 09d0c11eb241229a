/*
 * No-op IAntiCheat: device checks report false and no data is produced.
 */
package com.telvonix.sdk.facade;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFSdkInfo;

public class TPFDefaultAntiCheat implements IAntiCheat {

    public TPFDefaultAntiCheat(Activity activity) {

    }

    @Override
    public boolean isEmulator() {
        return false;
    }

    @Override
    public boolean isRootDevice() {
        return false;
    }

    @Override
    public String getMrData() {
        // Empty string here, unlike encryptData and decryptData, which return null.
        return "";
    }

    @Override
    public String encryptData(TPFSdkInfo tpfSdkInfo) {
        // Null result, so callers must check it before using the encrypted string.
        return null;
    }

    @Override
    public String decryptData(TPFSdkInfo tpfSdkInfo) {
        return null;
    }

    @Override
    public boolean isSupportMethod(String method) {
        return false;
    }
}
