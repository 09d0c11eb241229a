/*
 * Opens the UGC video page through the facade of type FACADE_TYPE_UGC on the caller's thread,
 * after a support check with an empty method name.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.facade.IUGC;

/**
 * UGC视频
 */
public class TPFUGC extends TPFAbsModule<IUGC>{
    private static volatile TPFUGC instance;

    private TPFUGC() {
    }

    public static TPFUGC getInstance() {
        if (instance == null) {
            synchronized (TPFUGC.class) {
                if (instance == null) {
                    instance = new TPFUGC();
                }
            }
        }
        return instance;
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_UGC;
    }

    public void openUGCVideoPage(){
        if(!isSupportMethod("")){
            return;
        }
        // A failed support check returns silently, so the caller gets no sign that the page was
        // not opened.
        mFacade.openUGCVideo();
    }
}
