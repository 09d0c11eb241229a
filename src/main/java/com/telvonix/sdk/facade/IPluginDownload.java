/*
 * Declares download, pause and APK install calls, each taking one TPFSdkInfo argument.
 */
package com.telvonix.sdk.facade;

import com.telvonix.sdk.constant.TPFSdkInfo;

/**
 * 下载插件
 */
public interface IPluginDownload extends IFacade {

    void download(TPFSdkInfo info);

    void pause(TPFSdkInfo info);

    void installApk(TPFSdkInfo info);

}
