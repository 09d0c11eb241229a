/*
 * Forwards download, pause and APK-install requests to the facade of type
 * FACADE_TYPE_PLUGIN_DOWNLOAD, returning early whenever the inherited isSupportMethod rejects the
 * method name. download and pause call the facade on the caller's thread, while installApk posts
 * its call to the main thread through TPFSdk.runOnMainThread.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IPluginDownload;

public final class TPFPluginDownload extends TPFAbsModule<IPluginDownload> {
    private static volatile TPFPluginDownload instance;

    private TPFPluginDownload() {
    }

    public static TPFPluginDownload getInstance() {
        if (instance == null) {
            synchronized (TPFPluginDownload.class) {
                if (instance == null) {
                    instance = new TPFPluginDownload();
                }
            }
        }
        return instance;
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_PLUGIN_DOWNLOAD;
    }

    public static final String METHOD_NAME_DOWNLOAD = "download";
    public static final String METHOD_NAME_PAUSE = "pause";
    public static final String METHOD_NAME_INSTALL_APK = "installApk";

    /**
     * 下载接口
     */
    public void download(TPFSdkInfo info) {
        if (!isSupportMethod(METHOD_NAME_DOWNLOAD)) {
            return;
        }
        // Called synchronously on the caller's thread; the facade gets the info object exactly as
        // passed.
        mFacade.download(info);
    }

    /**
     * 暂停下载
     */
    public void pause(TPFSdkInfo info) {
        if (!isSupportMethod(METHOD_NAME_PAUSE)) {
            return;
        }
        mFacade.pause(info);
    }

    /**
     * 安装包接口
     */
    public void installApk(final TPFSdkInfo info) {
        if (!isSupportMethod(METHOD_NAME_INSTALL_APK)) {
            return;
        }
        // The support check runs now, but the install itself runs later on the main thread, so
        // this method returns before installApk has started.
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.installApk(info);
            }
        });

    }
}
