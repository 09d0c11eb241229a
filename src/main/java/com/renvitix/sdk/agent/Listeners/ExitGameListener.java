/*
 * Ends the app when the TPF SDK reports OnExitResult with the QuitSuccess code: it finishes
 * Unity's current activity and then stops the process with System.exit(0). Any other code, or a
 * payload whose ErrorCode cannot be read from the JSON, leaves the game running.
 */
package com.renvitix.sdk.agent.Listeners;

import com.renvitix.sdk.agent.SYErrorCode;
import com.dallania.sdkbridge.util.LogUtil;
import com.telvonix.sdk.unity.ITPFListener;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class ExitGameListener implements ITPFListener {

    private final String TAG = "ExitGameListener";
    @Override
    public void sendCallback(String eventName, String jsonStr) {
        if(eventName.equals("OnExitResult")){
            LogUtil.Log(TAG,"sendCallback: "+ eventName + "," +jsonStr);
            try {
                JSONObject nativeData = new JSONObject(jsonStr);
                int errorCode = Integer.parseInt(nativeData.getString("ErrorCode"));
                if (errorCode == SYErrorCode.QuitSuccess.getValue()) {
                    UnityPlayer.currentActivity.finish();
                    System.exit(0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
