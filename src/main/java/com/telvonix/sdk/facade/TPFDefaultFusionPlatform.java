package com.telvonix.sdk.facade;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFSdkInfo;

/**
 * Fallback that does nothing. Flags and results are ignored, openMiniProgram returns false, and
 * isSupportMethod reports nothing supported.
 */
public class TPFDefaultFusionPlatform implements IFusionPlatform {

    public TPFDefaultFusionPlatform(Activity activity) {

    }

    @Override
    public void login(int isQuickMiniGameAuthType, TPFSdkInfo tpfSdkInfo) {

    }

    @Override
    public void onLoginResult(int agreeApplication, TPFSdkInfo sdkResult) {

    }

    @Override
    public void onCreateOrderSuccess(int isQuickMiniGame, TPFSdkInfo sdkResult) {

    }

    @Override
    public void pay(int isQuickMiniGamePay, TPFSdkInfo sdkResult) {

    }

    @Override
    public void onPayResult(int isQuickMiniGamePay, int statusCode, String errMsg, TPFSdkInfo sdkResult) {

    }

    @Override
    public void share(String agreeApplication) {

    }

    @Override
    public void onShareResult(TPFSdkInfo sdkResult) {

    }

    @Override
    public void isShareEnable() {

    }

    @Override
    public boolean openMiniProgram(int isMiniGame, String shareData) {
        return false;
    }

    @Override
    public boolean isSupportMethod(String method) {
        return false;
    }
}
