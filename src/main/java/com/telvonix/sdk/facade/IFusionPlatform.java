/*
 * Pairs requests with result callbacks: login with onLoginResult, pay with onCreateOrderSuccess
 * and onPayResult, and share with onShareResult; most calls carry an int platform.
 */
package com.telvonix.sdk.facade;

import com.telvonix.sdk.constant.TPFSdkInfo;

/**
 * 融合SDK，内部的事件
 * 支付
 * share
 */
public interface IFusionPlatform extends IFacade {

    /**
     * TPFDefaultFusionPlatform ignores all of these and does nothing.
     */
    void login(int platform, TPFSdkInfo tpfSdkInfo);

    void onLoginResult(int platform, TPFSdkInfo sdkResult);

    void onCreateOrderSuccess(int platform, TPFSdkInfo sdkResult);

    void pay(int platform, TPFSdkInfo sdkResult);

    /**
     * The outcome arrives as statusCode and errMsg alongside the TPFSdkInfo.
     */
    void onPayResult(int platform, int statusCode, String errMsg, TPFSdkInfo sdkResult);

    void share(String shareSubPlatform);

    void onShareResult(TPFSdkInfo sdkResult);

    void isShareEnable();

    boolean openMiniProgram(int type, String shareData);

}
