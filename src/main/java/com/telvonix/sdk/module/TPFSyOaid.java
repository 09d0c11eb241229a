/*
 * Requests the OAID from the facade of type FACADE_TYPE_PLUGIN_SY_OAID, gated by a support check
 * with an empty method name.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.facade.ISyOaid;
import com.telvonix.sdk.listen.IOaidUpdater;

public class TPFSyOaid extends TPFAbsModule<ISyOaid> {
    private static volatile TPFSyOaid instance;

    public static TPFSyOaid getInstance() {
        if (instance == null) {
            synchronized (TPFSyOaid.class) {
                if (instance == null) {
                    instance = new TPFSyOaid();
                }
            }
        }
        return instance;
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_PLUGIN_SY_OAID;
    }

    /**
     * 获取OAID
     * @param callback 回调
     */
    public void getOAID(IOaidUpdater callback){
        if(!isSupportMethod("")){
            return;
        }
        // The callback goes straight to the facade on the caller's thread. When the check fails it
        // is never called, so the caller gets no answer at all.
        mFacade.getOAID(callback);
    }


}
