/*
 * Declares one QR scan call that takes a TPFSdkInfo and returns nothing.
 */
package com.telvonix.sdk.facade;

import com.telvonix.sdk.constant.TPFSdkInfo;

/**
 * 扫码插件
 */
public interface IPluginScan extends IFacade {

    void scanQRCode(TPFSdkInfo info);

}
