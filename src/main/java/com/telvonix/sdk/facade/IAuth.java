/*
 * Contract with one void auth call taking a TPFSdkInfo.
 */
package com.telvonix.sdk.facade;

import com.telvonix.sdk.constant.TPFSdkInfo;

public interface IAuth extends IFacade {

    void auth(TPFSdkInfo tpfSdkInfo);

}
