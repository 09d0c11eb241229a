/*
 * Forwards plugin notification registration and plugin command calls to the facade of type
 * FACADE_TYPE_TPF_PLUGIN_MGR, after checking each method name with the inherited isSupportMethod.
 * Both calls run on the caller's thread and hand the Handler.Callback on unchanged.
 */
package com.telvonix.sdk.module;

import android.app.Activity;
import android.os.Handler;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.facade.ITPFPluginMgr;

public final class TPFPluginMgr extends TPFAbsModule<ITPFPluginMgr> {
    private static volatile TPFPluginMgr instance;

    private TPFPluginMgr() {
    }

    public static TPFPluginMgr getInstance() {
        if (instance == null) {
            synchronized (TPFPluginMgr.class) {
                if (instance == null) {
                    instance = new TPFPluginMgr();
                }
            }
        }
        return instance;
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_TPF_PLUGIN_MGR;
    }

    public static final String METHOD_NAME_REGISTER_PLUGIN_NOTIFICATION = "registerPluginNotification";
    public static final String METHOD_NAME_RUN_PLUGIN_CMD = "runPluginCmd";

    /**
     * 注册插件通知
     *
     * @see ITPFPluginMgr
     */
    public boolean registerPluginNotification(String pluginName, String cmd, Handler.Callback callback) {
        if (!isSupportMethod(METHOD_NAME_REGISTER_PLUGIN_NOTIFICATION)) {
            // A false here means the method was not supported, which the caller cannot tell apart
            // from the facade itself returning false.
            return false;
        }
        return mFacade.registerPluginNotification(pluginName, cmd, callback);
    }

    /**
     * 运行插件命令
     *
     * @see ITPFPluginMgr
     */
    public String runPluginCmd(Activity activity, String pluginName, String cmd, String params, Handler.Callback callback) {
        if (!isSupportMethod(METHOD_NAME_RUN_PLUGIN_CMD)) {
            // null marks an unsupported method; a null returned by the facade looks the same to
            // the caller.
            return null;
        }
        return mFacade.runPluginCmd(activity, pluginName, cmd, params, callback);
    }

}
