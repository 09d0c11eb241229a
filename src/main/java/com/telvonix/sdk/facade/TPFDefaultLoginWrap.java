/*
 * No-op ILoginWrap: channel auth success, channel auth failure and closeAccount all return without
 * effect, and isSupportMethod reports false.
 */
package com.telvonix.sdk.facade;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFSdkInfo;

public class TPFDefaultLoginWrap implements ILoginWrap {

    public TPFDefaultLoginWrap(Activity activity) {

    }

    @Override
    public void onChannelAuthSuccess(TPFSdkInfo tpfSdkInfo, int status, String errMsg) {

    }

    /**
     * status, errCode and errMsg are discarded, and no failure is propagated.
     */
    @Override
    public void onChannelAuthFail(int status, int errCode, String errMsg) {

    }

    @Override
    public void closeAccount() {

    }

    @Override
    public boolean isSupportMethod(String method) {
        return false;
    }
}
