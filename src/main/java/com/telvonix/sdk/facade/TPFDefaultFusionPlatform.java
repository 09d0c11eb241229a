/*
 * No-op IFusionPlatform: requests and result callbacks alike return at once, so no login, payment
 * or share result is passed on from here.
 */
package com.telvonix.sdk.facade;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFSdkInfo;

/**
 * Fallback that does nothing. Arguments are ignored, openMiniProgram returns false, and
 * isSupportMethod reports nothing supported.
 */
public class TPFDefaultFusionPlatform implements IFusionPlatform {

    /**
     * The Activity is neither stored nor used.
     */
    public TPFDefaultFusionPlatform(Activity activity) {

    }

    @Override
    public void login(int platform, TPFSdkInfo tpfSdkInfo) {

    }

    @Override
    public void onLoginResult(int platform, TPFSdkInfo sdkResult) {

    }

    @Override
    public void onCreateOrderSuccess(int platform, TPFSdkInfo sdkResult) {

    }

    @Override
    public void pay(int platform, TPFSdkInfo sdkResult) {

    }

    /**
     * statusCode and errMsg are dropped, so a failed payment leaves no trace here.
     */
    @Override
    public void onPayResult(int platform, int statusCode, String errMsg, TPFSdkInfo sdkResult) {

    }

    @Override
    public void share(String shareSubPlatform) {

    }

    @Override
    public void onShareResult(TPFSdkInfo sdkResult) {

    }

    /**
     * Because it is void and empty, this call yields no share-enabled answer.
     */
    @Override
    public void isShareEnable() {

    }

    @Override
    public boolean openMiniProgram(int type, String shareData) {
        return false;
    }

    @Override
    public boolean isSupportMethod(String method) {
        return false;
    }
}
