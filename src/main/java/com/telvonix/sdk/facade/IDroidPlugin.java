/*
 * Package contract: install, start and delete a package from TPFSdkInfo, load installed packages,
 * and fetch plugin info as a string.
 */
package com.telvonix.sdk.facade;

import com.telvonix.sdk.constant.TPFSdkInfo;

public interface IDroidPlugin extends IFacade {

    boolean installPackage(TPFSdkInfo tpfSdkInfo);

    boolean loadInstalled();

    boolean startPackage(TPFSdkInfo tpfSdkInfo);

    String getPluginInfo(TPFSdkInfo tpfSdkInfo);

    boolean deletePackage(TPFSdkInfo tpfSdkInfo);

}
