/*
 * Turns OnAdResult events from the TPF SDK into calls on the ad agent registered under the
 * ShangYouAdAgent name. sendCallback parses ErrorCode, then reads AdId and AdType from Extra, and
 * branches on the code. A reward completes the ad, and a load success stores the ad's type in the
 * static adMap. A show success or a load failure blanks that entry, and a close reports the close
 * and reloads the ad. shouldRetry keeps its value between calls, so show failures take turns
 * between retrying and being skipped.
 */
package com.renvitix.sdk.agent.Listeners;

import com.renvitix.sdk.agent.SYConstants;
import com.renvitix.sdk.agent.SYErrorCode;
import com.dallania.sdkbridge.BasePlayerActivity;
import com.dallania.sdkbridge.ad.BaseAdAgent;
import com.dallania.sdkbridge.util.LogUtil;
import com.telvonix.sdk.unity.ITPFListener;
import com.telvonix.sdk.unity.TPFUnitySdk;

import org.json.JSONException;
import org.json.JSONObject;

public class AdResultListener implements ITPFListener {

    private final String TAG = "AdResultListener";
    private final String CANSHOWADTABLE = "CANSHOWADTABLE";
    BaseAdAgent baseAdAgent;
    boolean shouldRetry = true;
    /**
     * BasePlayerActivity.mActivity must already be set when this listener is constructed.
     */
    public AdResultListener(){
        baseAdAgent = (BaseAdAgent) BasePlayerActivity.mActivity.getAgent("com.renvitix.sdk.agent.ShangYouAdAgent");
    }

    /**
     * Example: "3" gives "Interstitial", while a code outside "1" to "5" gives an empty string.
     */
    public String getAdTypeName(String adType) {
        String typeName = "";
        switch (adType) {
            case "1":
                typeName = "Splash";
                break;
            case "2":
                typeName = "Banner";
                break;
            case "3":
                typeName = "Interstitial";
                break;
            case "4":
                typeName = "Origin";
                break;
            case "5":
                typeName = "RewardVideo";
                break;
            default:
                break;
        }
        return typeName;
    }

    @Override
    public void sendCallback(String eventName,String jsonStr) {
        if(eventName.equals("OnAdResult")){
            LogUtil.Log(TAG,"sendCallback: "+ eventName + "," +jsonStr);
            LogUtil.Log(TAG,"sendCallback |||||||||||| : "+ eventName + "," +jsonStr);
            try {
                JSONObject nativeData = new JSONObject(jsonStr);
                final int errorCode = Integer.parseInt(nativeData.getString("ErrorCode"));
                JSONObject extraObj = nativeData.getJSONObject("Extra");
                String adId = extraObj.getString("AdId");
                String adType = extraObj.getString("AdType");
                if (errorCode == SYErrorCode.VideoAdAward.getValue()) {
                    baseAdAgent.sendAdComplete(adId);
                }else if(errorCode == SYErrorCode.LoadAdSuccess.getValue()){
                    if(!adId.equals("")){
                        LogUtil.Log(TAG, "sendCallback: LoadAdSuccess"+adId);
                        // A load success never stores an empty AdId.
                        BaseAdAgent.adMap.put(adId,adType);
                    }

                }else if (errorCode == SYErrorCode.AdClose.getValue()) {
                    LogUtil.Log(TAG, "sendCallback: AdClose"+adType);
                    baseAdAgent.sendAdClose(adId);
                    // Splash ads are not reloaded; every other type, including an unknown code
                    // whose name is empty, is loaded again at once.
                    if(getAdTypeName(adType).equals("Splash")){
                        return;
                    }
                    baseAdAgent.callLoadAd(adId,getAdTypeName(adType));
                }else if(errorCode == SYErrorCode.ShowAdSuccess.getValue()){
                    BaseAdAgent.adMap.put(adId,"");
                }else if(errorCode == SYErrorCode.ShowAdFail.getValue()){
                    LogUtil.Log(TAG, "ShowAdFailed"+adId);
                    // On the three channel ids named in SYConstants the failure is dropped:
                    // nothing is reported, adMap is untouched and shouldRetry keeps its value.
                    if(TPFUnitySdk.getInstance().getChannelId().equals(SYConstants.yyb_dj)||TPFUnitySdk.getInstance().getChannelId().equals(SYConstants.wdj)||TPFUnitySdk.getInstance().getChannelId().equals(SYConstants.uc_dj)){
                        return;
                    }
                    // Example: the first failure, with shouldRetry true, blanks the entry, reports
                    // the failure, reloads and clears the flag. The second failure only sets the
                    // flag back, and the third acts like the first.
                    if(shouldRetry){
                        BaseAdAgent.adMap.put(adId,"");
                        baseAdAgent.sendAdFail(adId);
                        baseAdAgent.callLoadAd(adId,getAdTypeName(adType));
                        shouldRetry = false;
                    }else{
                        shouldRetry = true;
                    }
                }else if(errorCode == SYErrorCode.LoadAdFail.getValue()){
                    LogUtil.Log(TAG, "LoadAdFailed"+adId);
                    BaseAdAgent.adMap.put(adId,"");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
