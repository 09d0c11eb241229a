/*
 * Update contract: jump to update, write info into the APK, report channel update failure, patch
 * from a file, and download, stop or install locally.
 */
package com.telvonix.sdk.facade;

import com.telvonix.sdk.constant.TPFSdkInfo;

public interface IUpdate extends IFacade {

    void jumpToUpdate(TPFSdkInfo tpfSdkInfo);

    void writeInfoInApk(String tpfSdkInfo);

    void onChannelUpdateFail(TPFSdkInfo tpfSdkInfo);

    void patch(String filePath);

    void downloadPatch(String url);

    void installApkLocal(TPFSdkInfo tpfSdkInfo);

    void stopDownLoad(String url);

}
