/*
 * Each onProxy hook passes the matching application-level event to TPFUnitySdk, using the
 * inherited application field rather than the Context argument the hook receives.
 */
package com.renvitix.sdk.agent;

import android.content.Context;
import android.content.res.Configuration;

import com.dallania.sdkbridge.BasePlayerApplication;
import com.dallania.sdkbridge.CustomApplication;
import com.telvonix.sdk.unity.TPFUnitySdk;

@CustomApplication
public class ShangYouApplication extends BasePlayerApplication {
    private static final String TAG = "ShangYouApplication";

    @Override
    public void onProxyAttachBaseContext(Context base) {
        // application is passed as both arguments, and the base Context passed to this hook is not
        // used.
        TPFUnitySdk.getInstance().onAttachBaseContext(application, application);
    }

    @Override
    public void onProxyCreate(Context context) {
        // The context parameter is ignored, and the SDK receives the inherited application
        // instead.
        TPFUnitySdk.getInstance().onCreate(application);

    }

    @Override
    public void onProxyLowMemory() {
        TPFUnitySdk.getInstance().onLowMemory(application);
    }

    @Override
    public void onProxyTrimMemory(int level) {
        TPFUnitySdk.getInstance().onTrimMemory(application, level);
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
        TPFUnitySdk.getInstance().onConfigurationChanged(application, newConfig);
    }
}
