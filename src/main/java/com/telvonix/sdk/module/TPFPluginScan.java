/*
 * Starts QR-code scanning through the facade of type FACADE_TYPE_PLUGIN_SCAN. It checks support on
 * the caller's thread, then posts the facade call to the main thread via TPFSdk.runOnMainThread.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IPluginScan;

public final class TPFPluginScan extends TPFAbsModule<IPluginScan> {
    private static volatile TPFPluginScan instance;

    private TPFPluginScan() {
    }

    public static TPFPluginScan getInstance() {
        if (instance == null) {
            synchronized (TPFPluginScan.class) {
                if (instance == null) {
                    instance = new TPFPluginScan();
                }
            }
        }
        return instance;
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_PLUGIN_SCAN;
    }

    public static String METHOD_NAME_SCAN_QR_CODE = "scanQRCode";
    /**
     * 扫码接口
     */
    public void scanQRCode(final TPFSdkInfo tpfSdkInfo) {
        if(!isSupportMethod(METHOD_NAME_SCAN_QR_CODE)){
            return;
        }
        // The method returns before the posted call runs, so the caller gets no sign of whether
        // scanning started.
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.scanQRCode(tpfSdkInfo);
            }
        });
    }
}
