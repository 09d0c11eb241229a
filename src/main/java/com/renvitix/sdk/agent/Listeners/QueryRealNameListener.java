/*
 * Handles SDK callbacks about real-name verification and acts only on the action
 * "OnRealNameResult"; other actions are ignored. The ErrorCode string in the JSON is parsed as an
 * int and compared with SYErrorCode values. Most outcomes are only logged; a successful info
 * request parses its Extra field, and the not-supported case shows a toast asking the user to
 * verify in the user center.
 */
package com.renvitix.sdk.agent.Listeners;

import android.widget.Toast;

import com.renvitix.sdk.agent.SYErrorCode;
import com.dallania.sdkbridge.util.LogUtil;
import com.telvonix.sdk.unity.ITPFListener;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

//实名认证有关的回调监听
public class QueryRealNameListener implements ITPFListener
{

    private final String TAG = "QueryRealNameListener";
    @Override
    public void sendCallback(String action, String json)
    {
        if(action.equals("OnRealNameResult"))
        {
            LogUtil.Log(TAG,"sendCallback: " +action+","+json);
            try {
                JSONObject jsonObject= new JSONObject(json);
                // ErrorCode must be a string holding a number. Only JSONException is caught below,
                // so a non-numeric value raises NumberFormatException to the caller.
                int errorcode = Integer.parseInt(jsonObject.getString("ErrorCode") );
                if(errorcode == SYErrorCode.CallVerifyRealNameSuccess.getValue())//调用成功
                {
                    LogUtil.Log(TAG,"CallVerifyRealNameSuccess: "+json);
                }
                else if(errorcode == SYErrorCode.VerifyRealNameFail.getValue())//调用失败
                {
                    LogUtil.Log(TAG,"VerifyRealNameFail: "+json);
                }else if(errorcode == SYErrorCode.RequestRealNameSuccess.getValue())//请求实名认证信息成功
                {
                    LogUtil.Log(TAG,"RequestRealNameSuccess: "+json);
                    SolveRequestRealNameSuccess(jsonObject.getString("Extra"));
                }
                else if(errorcode == SYErrorCode.RequestRealNameFail.getValue())//请求实名认证信息失败
                {
                    LogUtil.Log(TAG,"RequestRealNameFail: "+json);
                }
                else if(errorcode == SYErrorCode.NotSupportRealName.getValue())//没有实名信息 或者不支持
                {
                    LogUtil.Log(TAG,"NotSupportRealName: "+json);
                    //没有实名则提示到用户中心进行实名认证
                    Toast.makeText(UnityPlayer.currentActivity,"请前往用户中心进行实名认证",Toast.LENGTH_LONG).show();
                }else
                {
                    // Codes that match none of the known values are logged and otherwise ignored.
                    LogUtil.Log(TAG,"UnKnown err on QueryRealNameListener: "+errorcode);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void SolveRequestRealNameSuccess(String extra)
    {
        // A malformed Extra only prints a stack trace, and nothing is reported further.
        try {
            //目前只解析，不使用其中的数据
            JSONObject jsonObject=new JSONObject(extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
