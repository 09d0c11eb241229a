/*
 * Platform contract for login, share, pay, logout and a login callback, all taking TPFSdkInfo; of
 * these, only openMiniProgram returns a result.
 */
package com.telvonix.sdk.facade;

import com.telvonix.sdk.constant.TPFSdkInfo;

/**
 * 融合SDK，内部的事件
 * 支付
 * share
 */
public interface IPlatform extends IFacade {

    void login(TPFSdkInfo tpfSdkInfo);

    void share(TPFSdkInfo tpfSdkInfo);

    void pay(TPFSdkInfo tpfSdkInfo);

    void loginCallback(TPFSdkInfo tpfSdkInfo);

    boolean openMiniProgram(TPFSdkInfo tpfSdkInfo);

    void logout(TPFSdkInfo tpfSdkInfo);

}
