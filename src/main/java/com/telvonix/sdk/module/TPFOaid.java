/*
 * Singleton front that asks the OAID facade for the OAID and delivers it through an IOaidUpdater
 * the caller supplies. When isSupportMethod with an empty name refuses, the updater is never
 * invoked.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.facade.IOaid;
import com.telvonix.sdk.listen.IOaidUpdater;

public class TPFOaid extends TPFAbsModule<IOaid> {
    private static volatile TPFOaid instance;

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_PLUGIN_OAID;
    }

    public static TPFOaid getInstance() {
        if (instance == null) {
            synchronized (TPFOaid.class) {
                if (instance == null) {
                    instance = new TPFOaid();
                }
            }
        }
        return instance;
    }

    public void getOAID(final IOaidUpdater updater) {
        if (isSupportMethod("")) {
            mFacade.getOAID(updater);
        }
    }
}
