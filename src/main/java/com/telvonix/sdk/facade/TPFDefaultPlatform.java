/*
 * No-op IPlatform: login, share, pay, login callback and logout do nothing, openMiniProgram
 * returns false, and isSupportMethod reports false.
 */
package com.telvonix.sdk.facade;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFSdkInfo;

public class TPFDefaultPlatform implements IPlatform {

    public TPFDefaultPlatform(Activity activity) {

    }

    @Override
    public void login(TPFSdkInfo tpfSdkInfo) {

    }

    @Override
    public void share(TPFSdkInfo tpfSdkInfo) {

    }

    @Override
    public void pay(TPFSdkInfo tpfSdkInfo) {

    }

    /**
     * No callback is forwarded, so login results passed here go nowhere.
     */
    @Override
    public void loginCallback(TPFSdkInfo tpfSdkInfo) {

    }

    @Override
    public boolean openMiniProgram(TPFSdkInfo tpfSdkInfo) {
        // False whatever TPFSdkInfo is given.
        return false;
    }

    @Override
    public void logout(TPFSdkInfo tpfSdkInfo) {

    }

    @Override
    public boolean isSupportMethod(String method) {
        return false;
    }
}
