/*
 * Adapts the IGameComponents facade to the GameCompSDK singleton. The constructor registers the
 * singleton's activity-result listener, and each facade call is forwarded to the singleton.
 */
package com.telvonix.sdk.web;

import android.app.Activity;

import com.telvonix.sdk.facade.IGameComponents;

public final class GameCompPluginImpl implements IGameComponents {

    public GameCompPluginImpl(Activity activity) {
        GameCompSDK.getInstance().register();
    }

    @Override
    public void showWeb(String jsonStr) {
        GameCompSDK.getInstance().showWeb(jsonStr);
    }

    @Override
    public void getCustomerServiceConfig() {
        GameCompSDK.getInstance().getCustomerServiceConfig();
    }

    @Override
    public void closeWeb() {
        GameCompSDK.getInstance().closeWeb();
    }

    /**
     * Reports every method name as supported, whatever is passed.
     */
    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }
}
