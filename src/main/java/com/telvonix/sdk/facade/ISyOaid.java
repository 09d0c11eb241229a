/*
 * Contract fetching OAID through an IOaidUpdater rather than a return value.
 */
package com.telvonix.sdk.facade;

import com.telvonix.sdk.listen.IOaidUpdater;

/**
 * 获取设备 OAID
 */
public interface ISyOaid extends IFacade {

    void getOAID(IOaidUpdater oaidUpdater);

}
