/*
 * Singleton front for game-component features: fetching the customer-service config and opening or
 * closing a web view through the inherited mFacade. All three methods gate on isSupportMethod with
 * an empty name. showWeb and closeWeb post to the main thread via TPFSdk.runOnMainThread, while
 * getCustomerServiceConfig calls the facade on the caller's thread.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.facade.IGameComponents;

/**
 * 游戏组件 模块
 */
public final class TPFGameComponents extends TPFAbsModule<IGameComponents> {
    private static volatile TPFGameComponents instance;

    private TPFGameComponents() {
    }

    public static TPFGameComponents getInstance() {
        if (instance == null) {
            synchronized (TPFGameComponents.class) {
                if (instance == null) {
                    instance = new TPFGameComponents();
                }
            }
        }
        return instance;
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_PLUGIN_GAME_COMPONENTS;
    }

    public void getCustomerServiceConfig() {
        if (!isSupportMethod("")) return;
        mFacade.getCustomerServiceConfig();
    }

    /**
     * Returns before the page is shown; the facade receives msg later on the main thread.
     */
    public void showWeb(final String msg) {
        if (!isSupportMethod("")) return;
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.showWeb(msg);
            }
        });
    }

    public void closeWeb() {
        if (!isSupportMethod("")) return;
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.closeWeb();
            }
        });
    }

}
