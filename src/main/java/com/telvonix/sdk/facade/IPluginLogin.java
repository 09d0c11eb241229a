/*
 * Plugin login contract: login, update, logout, isLogin state, a login callback with TPFSdkInfo,
 * and account binding from an Activity.
 */
package com.telvonix.sdk.facade;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFSdkInfo;

public interface IPluginLogin extends IFacade {

    void login();

    void update();

    boolean isLogin();

    void logout();

    void onLoginCallback(TPFSdkInfo sdkParams);

    void bindAccount(Activity forumActivity, TPFSdkInfo sdkExtra);

}
