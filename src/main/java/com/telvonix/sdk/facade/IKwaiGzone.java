/*
 * Contract with a no-argument return call and an account bind taking TPFSdkInfo.
 */
package com.telvonix.sdk.facade;

import com.telvonix.sdk.constant.TPFSdkInfo;

public interface IKwaiGzone extends IFacade {

    void back2KwaiApp();

    void kwaiBindAccount(TPFSdkInfo data);

}
