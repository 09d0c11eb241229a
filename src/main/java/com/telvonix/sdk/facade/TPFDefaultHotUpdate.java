/*
 * No-op IHotUpdate: queryUpdate never calls back, and isSupportMethod reports false.
 */
package com.telvonix.sdk.facade;

import android.app.Activity;

import com.telvonix.sdk.module.TPFHotUpdate;

public class TPFDefaultHotUpdate implements IHotUpdate {

    public TPFDefaultHotUpdate(Activity activity) {

    }

    /**
     * The callback is never invoked, so a caller waiting on it gets no result.
     */
    @Override
    public void queryUpdate(Activity activity, TPFHotUpdate.OnQueryHotUpdateResult callback) {

    }

    @Override
    public boolean isSupportMethod(String method) {
        return false;
    }
}
