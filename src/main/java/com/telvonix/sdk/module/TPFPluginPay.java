/*
 * Gates payment through the facade of type FACADE_TYPE_PLUGIN_PAY. It calls the facade on the
 * caller's thread and returns false when the method is not supported.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IPluginPay;

public class TPFPluginPay extends TPFAbsModule<IPluginPay> {
    private static volatile TPFPluginPay instance;

    private TPFPluginPay() {}

    public static TPFPluginPay getInstance() {
        if (instance == null) {
            synchronized (TPFPluginPay.class) {
                if (instance == null) {
                    instance = new TPFPluginPay();
                }
            }
        }
        return instance;
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_PLUGIN_PAY;
    }

    /**
     * Not final, so this name can be reassigned at runtime, and the support check then uses the
     * new value.
     */
    public static String METHOD_NAME_PAY = "pay";
    public boolean pay(TPFSdkInfo info) {
        if(!isSupportMethod(METHOD_NAME_PAY)){
            return false;
        }
        return mFacade.pay(info);
    }
}
