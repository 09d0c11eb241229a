/*
 * A base class whose empty hooks carry the names of Application callbacks. Each hook is handed the
 * Application as an argument because the listener is not an Application itself, and a subclass
 * overrides only the hooks it needs.
 */
package com.telvonix.sdk.listen;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Application 生命周期代理，默认全部为空实现；子类需保留公开的无参构造
 */
public class TPFDefaultApplicationListener {

    public void attachBaseContext(Application application, Context base) {

    }

    public void onCreate(Application application) {

    }

    public void onConfigurationChanged(Application application, Configuration newConfig) {

    }

    public void onLowMemory(Application application) {

    }

    public void onTrimMemory(Application application, int level) {

    }
}
