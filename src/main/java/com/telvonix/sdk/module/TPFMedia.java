/*
 * Singleton front for screen recording: start, stop and cancel go to the inherited mFacade. Unlike
 * most modules here, it gates on its own check(), which only tests that a facade is set. The
 * facade's own answer on method support is never consulted.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IMedia;

public class TPFMedia extends TPFAbsModule<IMedia> {
    private static volatile TPFMedia instance;

    /**
     * Returns true whenever any facade is set, whichever method is about to be called, and logs
     * nothing when it is not.
     */
    private boolean check() {
        return mFacade != null;
    }

    private TPFMedia() {
    }

    public static TPFMedia getInstance() {
        if (instance == null) {
            synchronized (TPFMedia.class) {
                if (instance == null) {
                    instance = new TPFMedia();
                }
            }
        }
        return instance;
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_MEDIA;
    }

    public void cancelScreenRecorder() {
        if (check()) {
            mFacade.cancelScreenRecorder();
        }
    }

    public void startScreenRecorder(TPFSdkInfo extra) {
        if (check()) {
            mFacade.startScreenRecorder(extra);
        }
    }

    public void stopScreenRecorder() {
        if (check()) {
            mFacade.stopScreenRecorder();
        }
    }
}
