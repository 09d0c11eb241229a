/*
 * The OAID request returns nothing; its only argument is an IOaidUpdater callback.
 */
package com.telvonix.sdk.facade;

import com.telvonix.sdk.listen.IOaidUpdater;

/**
 * 获取设备 OAID
 */
public interface IOaid extends IFacade {

    void getOAID(IOaidUpdater oaidUpdater);

}
