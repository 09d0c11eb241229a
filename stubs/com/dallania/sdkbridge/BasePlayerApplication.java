/*
 * Stand-in for the sdkbridge host's com.dallania.sdkbridge.BasePlayerApplication (the host library is not in the project).
 * The plug-in's application proxy: not an Application itself; SdkBridgeApplication sets application and forwards to it.
 */
package com.dallania.sdkbridge;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public abstract class BasePlayerApplication {

    protected Application application;

    public abstract void onProxyAttachBaseContext(Context base);

    public abstract void onProxyCreate(Context context);

    public abstract void onProxyLowMemory();

    public abstract void onProxyTrimMemory(int level);

    public abstract void onProxyConfigurationChanged(Configuration newConfig);
}
