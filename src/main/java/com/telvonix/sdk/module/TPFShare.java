/*
 * Sends a share request to the QQ or WeChat share facade, chosen by the "platform" field of the
 * parameter string. init fetches both facades from FacadeManager, and a facade that is missing at
 * that time turns its shares into no-ops.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.FacadeManager;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IShare;

public class TPFShare extends TPFAbsModule<IShare> {
    private static volatile TPFShare instance;

    private IShare qq;
    private IShare wechat;

    public static TPFShare getInstance() {
        if (instance == null) {
            synchronized (TPFShare.class) {
                if (instance == null) {
                    instance = new TPFShare();
                }
            }
        }
        return instance;
    }

    @Override
    public void init() {
        qq = (IShare) FacadeManager.getInstance().getFacade(TPFDefine.FACADE_TYPE_SHARE_QQ);
        wechat = (IShare) FacadeManager.getInstance().getFacade(TPFDefine.FACADE_TYPE_SHARE_WECHAT);
    }

    @Override
    protected int getType() {
        return 0;
    }

    public void share(String params){
        // params is parsed only to read the platform, and the facade receives the original string.
        // A platform value matching neither TPF_PLATFORM_QQ nor TPF_PLATFORM_WEIXIN shares
        // nowhere, with no error.
        TPFSdkInfo info = new TPFSdkInfo(params);
        String platform = info.getString("platform");
        if (TPFDefine.TPF_PLATFORM_QQ.equals(platform)) {
            if(qq != null) {
                qq.share(params);
            }
        }
        if (TPFDefine.TPF_PLATFORM_WEIXIN.equals(platform)) {
            if(wechat != null) {
                wechat.share(params);
            }
        }
    }
}
