/*
 * No-op IAd: every call ignores its arguments, load, show, close, destroy and click report false,
 * and no state is kept.
 */
package com.telvonix.sdk.facade;

import android.app.Activity;
import android.view.ViewGroup;

import com.telvonix.sdk.constant.TPFSdkInfo;

public class TPFDefaultAd implements IAd {

    /**
     * The Activity is not stored, so the instance holds no reference to it.
     */
    public TPFDefaultAd(Activity activity) {

    }

    @Override
    public void customizeAdRule(String pluginTag) {

    }

    @Override
    public void initAd() {

    }

    @Override
    public boolean loadAd(int adType, TPFSdkInfo tpfSdkInfo) {
        return false;
    }

    @Override
    public boolean loadAd(int adType, ViewGroup adContainer, TPFSdkInfo tpfSdkInfo) {
        return false;
    }

    @Override
    public boolean showAd(int adType, TPFSdkInfo tpfSdkInfo) {
        return false;
    }

    @Override
    public boolean closeAd(int adType, TPFSdkInfo tpfSdkInfo) {
        return false;
    }

    @Override
    public boolean destroyAd(int adType, TPFSdkInfo tpfSdkInfo) {
        return false;
    }

    @Override
    public boolean clickAd(TPFSdkInfo tpfSdkInfo) {
        return false;
    }

    @Override
    public String getAdPosId(int adType) {
        // Empty string, not null, so a caller can use the id without a null check.
        return "";
    }

    @Override
    public boolean isSupportMethod(String method) {
        // False for any name, so this object claims support for none of its methods.
        return false;
    }
}
