/*
 * Vivo push facade: construction defers vivo push setup until the user agrees to the protocol, and
 * reg-ID requests go to the VivoPushSDK singleton.
 */
package com.telvonix.sdk.push;

import android.app.Activity;

import com.telvonix.sdk.facade.TPFDefaultPush;

public class VivoPush extends TPFDefaultPush {

    public VivoPush(Activity activity) {
        super(activity);
        VivoPushSDK.INSTANCE.registerActivity();
    }

    @Override
    public void registerPushRegId() {
        VivoPushSDK.INSTANCE.registerPushRegId();
    }
}
