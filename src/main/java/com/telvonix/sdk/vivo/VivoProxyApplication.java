/*
 * When the application is created, passes the TPF configuration to VivoSDK.initSdk, which holds
 * back channel setup until privacy consent is given.
 */
package com.telvonix.sdk.vivo;

import android.app.Application;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.listen.TPFDefaultApplicationListener;

public class VivoProxyApplication extends TPFDefaultApplicationListener {

    @Override
    public void onCreate(Application application) {
        VivoSDK.getInstance().initSdk(TPFSdk.getInstance().getTpfConfig());
    }
}
