/*
 * No-op IMonitor: dumpSysInfo writes nothing to filePath, and isSupportMethod reports false.
 */
package com.telvonix.sdk.facade;

import android.app.Activity;

public class TPFDefaultMonitor implements IMonitor {

    public TPFDefaultMonitor(Activity activity) {

    }

    /**
     * No command runs and no file is created.
     */
    @Override
    public void dumpSysInfo(int type, String command, String content, String filePath) {

    }

    @Override
    public boolean isSupportMethod(String method) {
        return false;
    }
}
