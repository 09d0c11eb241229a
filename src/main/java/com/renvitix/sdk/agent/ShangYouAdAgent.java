/*
 * Connects the game's ad requests to TPFUnitySdk. callSyncAdConfigs stores the JSON ad list, init
 * loads only the Splash entries from that list, and callLoadAllAd loads every other entry from a
 * list it is given. GetEnum turns ad type strings into SYConstants codes before loadAd or showAd
 * is called, and each call sends a small JSON parameter object keyed by AdId. Readiness comes from
 * the inherited adMap, not from the SDK. init parses the stored list, so callSyncAdConfigs must
 * run before it.
 */
package com.renvitix.sdk.agent;

import android.text.TextUtils;

import com.dallania.sdkbridge.BasePlayerActivity;
import com.dallania.sdkbridge.ad.BaseAdAgent;
import com.dallania.sdkbridge.util.LogUtil;
import com.telvonix.sdk.unity.TPFUnitySdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShangYouAdAgent extends BaseAdAgent {
    String TAG = "ShangYouAdAgent";
    /**
     * Written only by callSyncAdConfigs and read only by init.
     */
    private String adConfigList;

    public String callGetChannelId(){
        return TPFUnitySdk.getInstance().getChannelId();
    }

    public void callSetAdPersonalized(int state) {
        LogUtil.LogError(TAG, "callSetAdPersonalized = " + state);
        TPFUnitySdk.getInstance().setAdPersonalized(state);
    }

    @Override
    public void callSetAdPersonalized(boolean personalized) {

    }

    private final String CANSHOWADTABLE = "CANSHOWADTABLE";

    @Override
    public void init(String name) {
        // Success is reported before the splash loads are requested, so it does not depend on
        // whether the config list parses.
        sendSdkInitSuccess("");
        LogUtil.Log(TAG, "adConfigList: " + adConfigList);
        try {

            // Each entry needs string fields adType and adId. For example,
            // [{"adType":"Splash","adId":"p1"},{"adType":"Banner","adId":"p2"}] loads only p1
            // here. Bad JSON, or a missing field, stops the loop at that entry, so later entries
            // are not loaded.
            JSONArray adData = new JSONArray(adConfigList);

            for (int i = 0; i < adData.length();i++){
                String adType = adData.getJSONObject(i).getString("adType");
                String adId = adData.getJSONObject(i).getString("adId");
                if(adType.equals("Splash")){
                    LogUtil.Log(TAG, "调用了加载开屏广告");
                    callLoadAd(adId, adType);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Matching is exact and case-sensitive. Any other string gives 0, which matches no ad
     * constant, and that 0 is passed to the SDK unchanged.
     */
    public int GetEnum(String adType){
        switch (adType){
            case "Banner": return SYConstants.Banner_Ad;
            case "Interstitial": return SYConstants.Interstitial_Ad;
            case "RewardVideo": return SYConstants.Video_Ad;
            case "Origin": return SYConstants.Origin_Ad;
            case "Splash": return SYConstants.Splash_Ad;
            default: return  0;
        }
    }

    @Override
    public void callEntryAdScenario(String placeId, String adtype) {

    }

    @Override
    public boolean callIsAdReady(String placeId, String adtype) {
        LogUtil.LogError(TAG, "callIsAdReady，placeId:" + placeId + ",adType:" + adtype);

        // An ad counts as ready when adMap holds a non-empty value for placeId; adtype is only
        // logged. A placeId with no entry gives false.
        boolean canShow = !TextUtils.isEmpty(adMap.get(placeId));
        LogUtil.LogError(TAG, "SPValues = " + adMap.get(placeId));
        if (canShow) {
            LogUtil.LogError(TAG, "callCanShowAd = true");
            return true;
        } else {
            LogUtil.LogError(TAG, "callCanShowAd = false, placeId = " + placeId + ",adType = " + adtype);
            return false;
        }
    }

    @Override
    public void callLoadAd(String placeId, String adType) {
        LogUtil.LogError(TAG, "callLoadAd" + adType);
        // A null or empty placeId is dropped without any callback to the game.
        if(TextUtils.isEmpty(placeId)){
            return;
        }

        JSONObject params = new JSONObject();
        try {
            params.put("AdId", placeId);
            // BasePlayerActivity.userInfo is read each time this runs, so it must be non-null by
            // the first load.
            params.put("UserId", BasePlayerActivity.userInfo.UserId);
            params.put("Orientation", "0");//TODO 配置
            LogUtil.Log(TAG, "doLoadAd: " + params);
            TPFUnitySdk.getInstance().loadAd(GetEnum(adType), params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callLoadAllAd(String json) {
        LogUtil.Log(TAG, "|||||||||||||||||||这个是列表" + json);

        try {
            JSONArray jsonArray = new JSONArray(json);
            for(int i= 0; i < jsonArray.length();i++){
                String adType = jsonArray.getJSONObject(i).getString("adType");
                String adId = jsonArray.getJSONObject(i).getString("adId");
                // Splash entries are skipped here; init is the only path that loads them. Every
                // other entry goes through callLoadAd in list order.
                if(adType.equals("Splash")){
                    LogUtil.Log(TAG, "剔除了开屏广告");
                }else {
                    callLoadAd(adId, adType);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callShowAd(String placeId, String adType) {
        LogUtil.LogError(TAG, "callShowAd, adtype = " + adType + ",placeId = " + placeId);

        // With a null or empty placeId nothing is shown and only a log line is written, and the
        // game is not notified.
        if (!TextUtils.isEmpty(placeId)) {
            JSONObject params = new JSONObject();
            try {
                params.put("AdId", placeId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtil.Log(TAG, "showAd: " + adType + "," + params);
            LogUtil.LogError(TAG, "getAdType = " + adMap.get(placeId));

            // showAd is called without first checking callIsAdReady, and an unknown adType reaches
            // the SDK as 0.
            TPFUnitySdk.getInstance().showAd(GetEnum(adType), params.toString());

        } else {
            LogUtil.LogError(TAG, "showAd: " + ((placeId == null) ? "adid is null" : "adid is not null"));
        }

    }

    @Override
    public void callSyncAdConfigs(String adConfigList) {
        // The base class handles the list first; the copy stored here is what init later parses.
        super.callSyncAdConfigs(adConfigList);
        this.adConfigList = adConfigList;
    }
}
