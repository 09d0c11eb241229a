/*
 * Stand-in for the common base of the sdkbridge host's agents (the host library is not in the project).
 * Results go to the game through UnityPlayer.UnitySendMessage(gameObject, method, message),
 * one game object per agent kind.
 */
package com.dallania.sdkbridge;

import com.unity3d.player.UnityPlayer;

public abstract class BaseAgent {
    private final String gameObject;

    protected BaseAgent(String gameObject) {
        this.gameObject = gameObject;
    }

    public abstract void init(String data);

    protected void sendSdkInitSuccess(String data) {
        sendMessage("recvSdkInitSuccess", data);
    }

    public void sendMessage(String method, String message) {
        UnityPlayer.UnitySendMessage(gameObject, method, message);
    }

    protected void runOnUiThread(Runnable runnable) {
        BasePlayerActivity.mActivity.runOnUiThread(runnable);
    }

    protected LifeCycleCallback getLifeCycleCallback() {
        return null;
    }
}
