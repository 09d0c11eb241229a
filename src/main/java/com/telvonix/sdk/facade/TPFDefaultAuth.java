/*
 * No-op IAuth: auth returns without doing anything, and isSupportMethod reports false.
 */
package com.telvonix.sdk.facade;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFSdkInfo;

public class TPFDefaultAuth implements IAuth {

    public TPFDefaultAuth(Activity activity) {

    }

    @Override
    public void auth(TPFSdkInfo tpfSdkInfo) {

    }

    @Override
    public boolean isSupportMethod(String method) {
        // False for any method name.
        return false;
    }
}
