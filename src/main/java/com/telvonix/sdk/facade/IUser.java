package com.telvonix.sdk.facade;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFSdkInfo;

/**
 * Inherits isSupportMethod from IFacade. Both login overloads must be implemented, and most calls
 * report only a boolean.
 */
public interface IUser extends IFacade {

    /**
     * login() and login(TPFSdkInfo) are separate overloads; implementers must provide both.
     */
    boolean login();

    boolean login(TPFSdkInfo info);

    boolean getUserInfo();

    boolean logout();

    boolean switchLogin();

    boolean exit();

    boolean showAccountCenter();

    boolean submitExtraData(TPFSdkInfo info);

    boolean realNameRegister(TPFSdkInfo info);

    /***
     *@description: 查询防沉迷
     **/
    boolean queryAntiAddiction(TPFSdkInfo info);

    /**
     * 判断是否来自游戏中心
     *
     * @return
     */
    boolean isFromGameCenter();

    /**
     * 获取融合渠道ID
     */
    String getFusionChannelId();

    /***
     *@description: 获取oaid
     **/
    boolean getOAID();

    /**
     * Returns nothing, unlike login, which reports a boolean.
     */
    void loginCallback(TPFSdkInfo loginInfo);

    /**
     * 跳转更新
     * @param tpfSdkInfo
     */
    void jumpToUpdate(TPFSdkInfo tpfSdkInfo);

    /**
     * openCustomService
     * @param chatId
     */
    void openCustomService(String chatId);

    /**
     * share
     * @param activity
     * @param tpfSdkInfo
     */
    void share(Activity activity, TPFSdkInfo tpfSdkInfo);

    /**
     * verifyCode
     * @param tpfSdkInfo
     */
    boolean verifyCode(TPFSdkInfo tpfSdkInfo);

    /**
     * fetchPhoneCode
     * @param tpfSdkInfo
     */
    boolean fetchPhoneCode(TPFSdkInfo tpfSdkInfo);

    /**
     * changePwd
     * @param tpfSdkInfo
     */
    boolean changePwd(TPFSdkInfo tpfSdkInfo);

    /**
     * openGameCenter
     */
    boolean openGameCenter();

    /**
     * forgetPwd
     * @param tpfSdkInfo
     */
    boolean forgetPwd(TPFSdkInfo tpfSdkInfo);

    /**
     * bindAccount
     * @param tpfSdkInfo
     */
    boolean bindAccount(TPFSdkInfo tpfSdkInfo);

    /**
     * checkAccountBind
     * @param tpfSdkInfo
     */
    boolean checkAccountBind(TPFSdkInfo tpfSdkInfo);

    /**
     * bindPhone
     * @param tpfSdkInfo
     */
    boolean bindPhone(TPFSdkInfo tpfSdkInfo);

    /**
     * checkPhoneCode
     * @param tpfSdkInfo
     */
    boolean checkPhoneCode(TPFSdkInfo tpfSdkInfo);

    /**
     * queryPhoneNum
     * @param tpfSdkInfo
     */
    boolean queryPhoneNum(TPFSdkInfo tpfSdkInfo);

    /**
     * closeAccount
     * @param tpfSdkInfo
     */
    void closeAccount(TPFSdkInfo tpfSdkInfo);

    /**
     * register
     * @param tpfSdkInfo
     */
    boolean register(TPFSdkInfo tpfSdkInfo);

    /**
     * openUserCenter
     */
    void openUserCenter();

    /**
     * getAccountType
     * @return
     */
    String getAccountType();

    /**
     * jumpToCommunity
     */
    void jumpToCommunity();

    /**
     * reviewApp
     */
    void reviewApp();

}
