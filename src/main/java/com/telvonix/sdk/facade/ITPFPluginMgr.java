/*
 * Declares plugin command dispatch: runPluginCmd sends a named command with string params on an
 * activity, and registerPluginNotification attaches a Handler.Callback to one plugin's command.
 */
package com.telvonix.sdk.facade;

import android.app.Activity;
import android.os.Handler;

/**
 * 插件管理
 */
public interface ITPFPluginMgr extends IFacade {

    boolean registerPluginNotification(String pluginName, String cmd, Handler.Callback callback);

    String runPluginCmd(Activity activity, String pluginName, String cmd, String params, Handler.Callback callback);

}
