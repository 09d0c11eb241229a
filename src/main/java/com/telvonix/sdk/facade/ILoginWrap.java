/*
 * Contract that receives channel auth success with TPFSdkInfo, or failure with codes and a
 * message, and closes an account.
 */
package com.telvonix.sdk.facade;

import com.telvonix.sdk.constant.TPFSdkInfo;

public interface ILoginWrap extends IFacade {

    void onChannelAuthSuccess(TPFSdkInfo tpfSdkInfo, int status, String errMsg);

    void onChannelAuthFail(int status, int errCode, String errMsg);

    void closeAccount();

}
