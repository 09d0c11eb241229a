/*
 * Singleton front for channel-login hooks: it forwards account closing and the success or failure
 * of channel authentication to the inherited mFacade. Each call is dropped silently when
 * isSupportMethod with an empty name refuses, so these notifications are lost in that case.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.ILoginWrap;

public class TPFLoginWrap extends TPFAbsModule<ILoginWrap> {
    private static volatile TPFLoginWrap instance;

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_LOGIN_WRAP;
    }

    public static TPFLoginWrap getInstance() {
        if (instance == null) {
            synchronized (TPFLoginWrap.class) {
                if (instance == null) {
                    instance = new TPFLoginWrap();
                }
            }
        }
        return instance;
    }

    public void closeAccount() {
        if (isSupportMethod("")) {
            mFacade.closeAccount();
        }
    }

    public void onChannelAuthFail(int channelId, int errorCode, String errorMsg) {
        if (isSupportMethod("")) {
            mFacade.onChannelAuthFail(channelId, errorCode, errorMsg);
        }
    }

    /**
     * info, tpfPid and sdkPlayerId go to the facade untouched; nothing here validates them.
     */
    public void onChannelAuthSuccess(TPFSdkInfo info, int tpfPid, String sdkPlayerId) {
        if (isSupportMethod("")) {
            mFacade.onChannelAuthSuccess(info, tpfPid, sdkPlayerId);
        }
    }
}
