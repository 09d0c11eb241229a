/*
 * Stand-in for the sdkbridge host's Application (the host library is not in the project).
 * Creates the class named by "customApplication" in sdkbridge.config (it must carry @CustomApplication)
 * and forwards the process calls to it.
 */
package com.dallania.sdkbridge;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.dallania.sdkbridge.config.SdkConfig;
import com.dallania.sdkbridge.util.LogUtil;

public class SdkBridgeApplication extends Application {
    private static final String TAG = "SdkBridgeApplication";
    private BasePlayerApplication proxy;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        String name = SdkConfig.getInstance().preReadParam("customApplication", base);
        try {
            Class<?> clazz = Class.forName(name);
            if (clazz.isAnnotationPresent(CustomApplication.class)) {
                proxy = (BasePlayerApplication) clazz.getDeclaredConstructor().newInstance();
                proxy.application = this;
                proxy.onProxyAttachBaseContext(base);
            } else {
                LogUtil.LogError(TAG, name + " has no @CustomApplication");
            }
        } catch (Exception e) {
            LogUtil.LogError(TAG, "cannot create " + name + ": " + e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (proxy != null) {
            proxy.onProxyCreate(this);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (proxy != null) {
            proxy.onProxyLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (proxy != null) {
            proxy.onProxyTrimMemory(level);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (proxy != null) {
            proxy.onProxyConfigurationChanged(newConfig);
        }
    }
}
