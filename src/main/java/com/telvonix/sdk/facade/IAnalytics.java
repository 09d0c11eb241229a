/*
 * Event-reporting contract: login, register, pay, order and customEvent take TPFSdkInfo, logout
 * takes nothing, and a second customEvent takes a key and value.
 */
package com.telvonix.sdk.facade;

import com.telvonix.sdk.constant.TPFSdkInfo;

public interface IAnalytics extends IFacade {

    boolean login(TPFSdkInfo tpfSdkInfo);

    boolean register(TPFSdkInfo tpfSdkInfo);

    boolean logout();

    boolean pay(TPFSdkInfo tpfSdkInfo);

    boolean order(TPFSdkInfo tpfSdkInfo);

    boolean customEvent(TPFSdkInfo tpfSdkInfo);

    void customEvent(String key, String value);

}
