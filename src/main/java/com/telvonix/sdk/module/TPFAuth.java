/*
 * Forwards third-party in-game authorisation requests to the facade of type FACADE_TYPE_AUTH,
 * dropping them when isSupportMethod("auth") is false.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IAuth;

/**
 * 三方平台的游戏内授权
 *
 * @Title: TPFAuth
 **/

public class TPFAuth extends TPFAbsModule<IAuth> {

    private volatile static TPFAuth instance;

    public static TPFAuth getInstance() {
        if (instance == null) {
            synchronized (TPFAuth.class) {
                if (instance == null) {
                    instance = new TPFAuth();
                }
            }
        }
        return instance;
    }

    //######################################################接口方法名

    private static final String METHOD_NAME_AUTH = "auth";

    /**
     * Runs on the caller's thread and returns nothing, so a dropped request looks the same to the
     * caller as a forwarded one.
     */
    public void auth(TPFSdkInfo params) {
        if (!isSupportMethod(METHOD_NAME_AUTH)) {
            return;
        }
        mFacade.auth(params);
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_AUTH;
    }
}
