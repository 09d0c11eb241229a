/*
 * Forwards login to the facade of type FACADE_TYPE_PLUGIN_USER on the caller's thread. It returns
 * false when the method is not supported and otherwise the facade's result.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IPluginUser;

public class TPFPluginUser extends TPFAbsModule<IPluginUser> {
    private static volatile TPFPluginUser instance;

    private TPFPluginUser() {}

    public static TPFPluginUser getInstance() {
        if (instance == null) {
            synchronized (TPFPluginUser.class) {
                if (instance == null) {
                    instance = new TPFPluginUser();
                }
            }
        }
        return instance;
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_PLUGIN_USER;
    }

    /**
     * A mutable static, so reassigning it changes the name that every later support check uses.
     */
    public static String METHOD_NAME_LOGIN = "login";
    public boolean login(TPFSdkInfo info){
        if(!isSupportMethod(METHOD_NAME_LOGIN)){
            return false;
        }
        return mFacade.login(info);
    }

}
