/*
 * No-op IBluetooth: starting or stopping status listening registers nothing, and isSupportMethod
 * reports false.
 */
package com.telvonix.sdk.facade;

import android.app.Activity;

public class TPFDefaultBluetooth implements IBluetooth {

    public TPFDefaultBluetooth(Activity activity) {

    }

    @Override
    public void startBluetoothStatusListen() {

    }

    /**
     * Stopping without a prior start has no effect, since nothing was registered.
     */
    @Override
    public void stopBluetoothStatusListen() {

    }

    @Override
    public boolean isSupportMethod(String method) {
        return false;
    }
}
