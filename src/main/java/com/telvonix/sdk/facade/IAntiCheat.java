/*
 * Contract for emulator and root checks, fetching MrData, and encrypting or decrypting a
 * TPFSdkInfo to a string.
 */
package com.telvonix.sdk.facade;

import com.telvonix.sdk.constant.TPFSdkInfo;

public interface IAntiCheat extends IFacade  {

    boolean isEmulator();

    boolean isRootDevice();

    String getMrData();

    String encryptData(TPFSdkInfo tpfSdkInfo);

    String decryptData(TPFSdkInfo tpfSdkInfo);

}
