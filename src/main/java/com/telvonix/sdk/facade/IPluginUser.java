/*
 * User contract with boolean results for login, user info, logout, switching login, exit,
 * real-name registration, anti-addiction query, account center and extra-data submission.
 */
package com.telvonix.sdk.facade;

import com.telvonix.sdk.constant.TPFSdkInfo;

public interface IPluginUser extends IFacade {

    /**
     * 登录
     * @param tpfSdkInfo
     * @return
     */
    boolean login(TPFSdkInfo tpfSdkInfo);

    boolean getUserInfo();

    boolean logout();

    boolean switchLogin();

    boolean exit();

    boolean realNameRegister();

    boolean queryAntiAddiction();

    boolean showAccountCenter();

    boolean submitExtraData(TPFSdkInfo tpfSdkInfo);

}
