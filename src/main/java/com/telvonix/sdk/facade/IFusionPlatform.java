package com.telvonix.sdk.facade;

import com.telvonix.sdk.constant.TPFSdkInfo;

/**
 * 融合SDK，内部的事件
 * 支付
 * share
 */
public interface IFusionPlatform extends IFacade {

    /**
     * Each hook takes its flag as an int rather than a boolean. TPFDefaultFusionPlatform ignores
     * all of them and does nothing.
     */
    void login(int isQuickMiniGameAuthType, TPFSdkInfo tpfSdkInfo);

    void onLoginResult(int agreeApplication, TPFSdkInfo sdkResult);

    void onCreateOrderSuccess(int isQuickMiniGame, TPFSdkInfo sdkResult);

    void pay(int isQuickMiniGamePay, TPFSdkInfo sdkResult);

    void onPayResult(int isQuickMiniGamePay, int statusCode, String errMsg, TPFSdkInfo sdkResult);

    void share(String agreeApplication);

    void onShareResult(TPFSdkInfo sdkResult);

    void isShareEnable();

    boolean openMiniProgram(int isMiniGame, String shareData);

}
