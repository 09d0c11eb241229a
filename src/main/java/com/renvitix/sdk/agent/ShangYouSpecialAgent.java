/*
 * Connects the bridge's special-purpose calls to the TPF SDK. Customer service opens a web page
 * with parameters read at init, review opens app rating, exit calls the SDK's exit, and enter-game
 * submits the current role. init must run before callCustomerService, because it fills webParams
 * from the channel config; until then openWeb gets an empty string.
 */
package com.renvitix.sdk.agent;

import android.app.Activity;

import com.dallania.sdkbridge.BasePlayerActivity;
import com.dallania.sdkbridge.config.AndroidSdkType;
import com.dallania.sdkbridge.config.SdkConfig;
import com.dallania.sdkbridge.config.UserInfo;
import com.dallania.sdkbridge.report.BaseSpecialAgent;
import com.dallania.sdkbridge.util.LogUtil;
import com.telvonix.sdk.unity.TPFUnitySdk;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class ShangYouSpecialAgent extends BaseSpecialAgent {
    String TAG = "ShangYouSpecialAgent";
    String webParams = "";
    @Override
    public void callCustomerService(String extra) {
        LogUtil.Log(TAG,"callCustomerService,extra = " + extra);
        TPFUnitySdk.getInstance().openWeb(webParams);
    }

    @Override
    public void callReview() {
        LogUtil.Log(TAG,"callReview");
        TPFUnitySdk.getInstance().rateApp();
    }

    @Override
    public void callEnterGame() {
        //角色数据
        JSONObject roleObj = new JSONObject();
        // Role data comes from the shared BasePlayerActivity.userInfo, which must be set by now,
        // or the first put throws NullPointerException outside the catch.
        UserInfo userInfo = BasePlayerActivity.userInfo;
        try{
            roleObj.put("RoleId", userInfo.RoleId);
            roleObj.put("RoleName", userInfo.RoleName);
            roleObj.put("RoleLevel", userInfo.RoleLevel);
            roleObj.put("ServerId", userInfo.ServerId);
            // The SDK reads the zone as RegionId; vivo reports the role only with this type.
            roleObj.put("RegionId", userInfo.ServerId);
            roleObj.put("type", "reportRoleInfo");
            roleObj.put("ServerName", userInfo.ServerName);
            //vip等级默认为1
            roleObj.put("vip", "1");
        }catch (JSONException e){e.printStackTrace();}
        // A failed put is only printed, and the fields added before it are still submitted.
        TPFUnitySdk.getInstance().submitInfo(roleObj.toString());
    }

    @Override
    public String callGetChannelId() {
        return TPFUnitySdk.getInstance().getChannelId();
    }

    @Override
    public void callShowExitDialog() {
        TPFUnitySdk.getInstance().exit();
    }

    @Override
    public void init(String data){
        // The exit-dialog flag and webParams are set before sendSdkInitSuccess, so both are in
        // place once success is reported.
        BasePlayerActivity.canShowExitDialog = true;
        this.initParams();
        sendSdkInitSuccess("");
    }

    public void initParams(){
        Activity activity = UnityPlayer.currentActivity;
        webParams = SdkConfig.getInstance().preReadChannelParam(activity, AndroidSdkType.ShangYouSpecial,"webParams");
    }
}
