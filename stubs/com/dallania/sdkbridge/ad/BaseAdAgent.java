/*
 * Stand-in for the sdkbridge host's com.dallania.sdkbridge.ad.BaseAdAgent (the host library is not in the project).
 * adMap is the readiness table shared with the agent's listener; results go to the game object "AdAgent".
 */
package com.dallania.sdkbridge.ad;

import com.dallania.sdkbridge.BaseAgent;
import com.dallania.sdkbridge.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseAdAgent extends BaseAgent {
    public static Map<String, String> adMap = new HashMap<>();

    protected BaseAdAgent() {
        super("AdAgent");
    }

    public abstract void callSetAdPersonalized(boolean personalized);

    public abstract void callEntryAdScenario(String placeId, String adType);

    public abstract boolean callIsAdReady(String placeId, String adType);

    public abstract void callLoadAd(String placeId, String adType);

    public abstract void callLoadAllAd(String json);

    public abstract void callShowAd(String placeId, String adType);

    public void callSyncAdConfigs(String adConfigs) {
        LogUtil.Log("BaseAdAgent", "callSyncAdConfigs " + adConfigs);
    }

    public void sendAdComplete(String adId) {
        sendMessage("recvAdComplete", adId);
    }

    public void sendAdClose(String adId) {
        sendMessage("recvAdClose", adId);
    }

    public void sendAdFail(String adId) {
        sendMessage("recvAdFail", adId);
    }
}
