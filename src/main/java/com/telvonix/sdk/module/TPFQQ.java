/*
 * Reaches the QQ facade of type FACADE_TYPE_PLUGIN_QQ to fetch its config and to join a QQ group.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.facade.IQQ;

/**
 * QQ
 */
public final class TPFQQ extends TPFAbsModule<IQQ> {

    private static volatile TPFQQ instance;

    private TPFQQ() {
    }

    public static TPFQQ getInstance() {
        if (instance == null) {
            synchronized (TPFQQ.class) {
                if (instance == null) {
                    instance = new TPFQQ();
                }
            }
        }
        return instance;
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_PLUGIN_QQ;
    }

    public static final String METHOD_NAME_ADD_GROUP = "joinQQGroup";

    /**
     * 获取QQ配置
     */
    public void getQQConfig() {
        // An empty method name is checked here, while joinQQGroup checks METHOD_NAME_ADD_GROUP, so
        // the two calls can be gated differently. The config call runs on the caller's thread.
        if (!isSupportMethod("")) {
            return;
        }
        mFacade.getQQConfig();
    }
    /**
     * 加群
     */
    public boolean joinQQGroup() {
        if (!isSupportMethod(METHOD_NAME_ADD_GROUP)) {
            return false;
        }
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.joinQQGroup();
            }
        });
        // true means the join was posted to the main thread, not that it finished.
        return true;
    }
}
