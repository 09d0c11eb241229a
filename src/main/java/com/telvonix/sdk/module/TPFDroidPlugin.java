/*
 * Singleton front for the plugin facade held in the inherited mFacade field: it loads, lists,
 * starts, deletes and installs plugins, passing a TPFSdkInfo through to the facade. Every public
 * operation first calls isSupportMethod with its own method-name constant. The override here needs
 * both a non-null facade and the facade's own yes for that name. Otherwise the call returns false,
 * or an empty string for getPluginInfo, without touching the facade. getType reports the facade
 * type constant for this module.
 */
package com.telvonix.sdk.module;

import android.util.Log;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IDroidPlugin;

/**
 * 插件和安装
 *
 */
public class TPFDroidPlugin extends TPFAbsModule<IDroidPlugin> {
    private final static String TAG = "TPFDroidPlugin";
    public static String METHOD_NAME_LOADINSTALLED = "loadInstalled";
    public static String METHOD_NAME_GET_PLUGIN_INFO = "getPluginInfo";
    public static String METHOD_NAME_STARTPACKAGE = "startPackage";
    public static String METHOD_NAME_DELETEPACKAGE = "deletePackage";
    public static String METHOD_NAME_INSTALLPACKAGE = "installPackage";


    private TPFDroidPlugin() {
    }

    /**
     * Logs an error and returns false when no facade has been set, so isSupportMethod can stop
     * before it dereferences mFacade.
     */
    private boolean check() {
        if (mFacade == null) {
            Log.e(TAG, "facade facadeDroidPlugin is not init");
            return false;
        }
        return true;
    }

    private static volatile TPFDroidPlugin instance;

    /**
     * Lazily creates the single instance with double-checked locking; the volatile field lets
     * threads that skip the lock see a fully built object.
     */
    public static TPFDroidPlugin getInstance() {
        if (instance == null) {
            synchronized (TPFDroidPlugin.class) {
                if (instance == null) {
                    instance = new TPFDroidPlugin();
                }
            }
        }
        return instance;
    }

    /**
     * 加载本地已安装插件
     */
    public boolean loadInstalled() {
        if (!isSupportMethod(METHOD_NAME_LOADINSTALLED)) return false;
        return mFacade.loadInstalled();
    }

    /**
     * 获取本地已安装插件列表
     *
     * @return 本地插件信息
     */
    public String getPluginInfo(TPFSdkInfo extraInfo) {
        // An unsupported method yields an empty string rather than null, so callers can treat the
        // result as text without a null check.
        if (!isSupportMethod(METHOD_NAME_GET_PLUGIN_INFO)) return "";
        return mFacade.getPluginInfo(extraInfo);
    }

    /**
     * 启动插件
     *
     * @param extraInfo 插件id
     */
    public boolean startPackage(TPFSdkInfo extraInfo) {
        if (!isSupportMethod(METHOD_NAME_STARTPACKAGE)) return false;
        return mFacade.startPackage(extraInfo);
    }

    /**
     * 删除插件
     *
     * @param extraInfo 插件id
     */
    public boolean deletePackage(TPFSdkInfo extraInfo) {
        if (!isSupportMethod(METHOD_NAME_DELETEPACKAGE)) return false;
        return mFacade.deletePackage(extraInfo);
    }

    /**
     * 安装插件
     *
     * @param extraInfo 插件id
     */
    public boolean installPackage(TPFSdkInfo extraInfo) {
        if (!isSupportMethod(METHOD_NAME_INSTALLPACKAGE)) return false;
        return mFacade.installPackage(extraInfo);
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_DROIDPLUGIN;
    }

    @Override
    public boolean isSupportMethod(String method) {
        return check() && mFacade.isSupportMethod(method);
    }
}
