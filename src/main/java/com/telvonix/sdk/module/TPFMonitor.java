/*
 * Singleton front that passes system-info dumps to the monitor facade. Its isSupportMethod
 * override ignores the method name and answers only whether a facade is set, which is why
 * dumpSysInfo can pass null.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.facade.IMonitor;

public class TPFMonitor extends TPFAbsModule<IMonitor> {

    private static volatile TPFMonitor instance;

    private TPFMonitor() {
    }

    public static TPFMonitor getInstance() {
        if (instance == null) {
            synchronized (TPFMonitor.class) {
                if (instance == null) {
                    instance = new TPFMonitor();
                }
            }
        }
        return instance;
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_MONITOR;
    }

    @Override
    public boolean isSupportMethod(String method) {
        return mFacade != null;
    }

    /**
     * type, tag, pkg and message are forwarded unchanged; the call is dropped when no facade
     * exists.
     */
    public void dumpSysInfo(int type, String tag, String pkg, String message) {
        if (!isSupportMethod(null)) return;
        mFacade.dumpSysInfo(type, tag, pkg, message);
    }
}
