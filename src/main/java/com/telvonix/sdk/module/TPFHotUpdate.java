/*
 * Singleton front for hot-update queries: queryHotUpdate passes the activity and a callback to the
 * facade when isSupportMethod accepts queryUpdate. When the method is not supported, nothing is
 * called back, so the caller receives no onNoUpdate in that case.
 */
package com.telvonix.sdk.module;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.facade.IHotUpdate;

/**
 * 热更新
 *
 */
public class TPFHotUpdate extends TPFAbsModule<IHotUpdate> {

    /**
     * Callback handed to the facade by queryHotUpdate; its single method reports that no update is
     * available.
     */
    public interface OnQueryHotUpdateResult {
        /**
         * 没有更新
         */
        void onNoUpdate();
    }

    public static final String METHOD_NAME_QUERY_UPDATE = "queryUpdate";
    private static volatile TPFHotUpdate instance;

    private TPFHotUpdate() {
    }

    private boolean check() {
        return mFacade != null;
    }

    public static TPFHotUpdate getInstance() {
        if (instance == null) {
            synchronized (TPFHotUpdate.class) {
                if (instance == null) {
                    instance = new TPFHotUpdate();
                }
            }
        }
        return instance;
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_HOT_UPDATE;
    }

    public void queryHotUpdate(Activity activity, OnQueryHotUpdateResult onQueryHotUpdateResult) {
        if (isSupportMethod(METHOD_NAME_QUERY_UPDATE)) {
            mFacade.queryUpdate(activity, onQueryHotUpdateResult);
        }
    }

}
