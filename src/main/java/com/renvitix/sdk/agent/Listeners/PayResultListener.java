/*
 * Reports a payment result from the TPF SDK to the pay agent and shows a toast for any result but
 * success. sendCallback moves all its work onto the UI thread of Unity's current activity, where
 * Toast must be shown. It then filters for OnPayResult and maps ErrorCode to sendPaySuccess,
 * sendPayFail or sendPayCancel. The game-side order and product ids come from the pay agent's
 * current order, and the SDK's OrderId is passed as the last argument.
 */
package com.renvitix.sdk.agent.Listeners;

import android.widget.Toast;

import com.renvitix.sdk.agent.SYErrorCode;
import com.dallania.sdkbridge.BasePlayerActivity;
import com.dallania.sdkbridge.pay.BasePayAgent;
import com.dallania.sdkbridge.util.LogUtil;
import com.telvonix.sdk.unity.ITPFListener;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResultListener implements ITPFListener{
    private BasePayAgent payAgent = (BasePayAgent) BasePlayerActivity.mActivity.getAgent("com.renvitix.sdk.agent.ShangYouPayAgent");
    private final String TAG = "PayResultListener";
    @Override
    public void sendCallback(final String eventName, final String jsonStr) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (eventName.equals("OnPayResult")) {
                    LogUtil.Log(TAG,"sendCallback: "+ eventName + "," +jsonStr);
                    // This is set before parsing so the catch can still pass an id; it stays empty
                    // when OrderId itself is missing.
                    String orderId = "";
                    try {
                        JSONObject nativeData = new JSONObject(jsonStr);
                        orderId = nativeData.getString("OrderId");
                        int errorCode = Integer.parseInt(nativeData.getString("ErrorCode"));
                        if (errorCode == SYErrorCode.PaySuccess.getValue()) {
                            payAgent.sendPaySuccess(payAgent.getCurrentOrder(),payAgent.getCurrentProductId(),orderId);
                        } else if (errorCode == SYErrorCode.PayFail.getValue()) {
                            Toast.makeText(UnityPlayer.currentActivity,
                                    "订单支付失败。", Toast.LENGTH_LONG).show();
                            payAgent.sendPayFail(payAgent.getCurrentOrder(), "", orderId);
                        } else if(errorCode == SYErrorCode.PayCancel.getValue()){
                            Toast.makeText(UnityPlayer.currentActivity,
                                    "订单支付取消", Toast.LENGTH_LONG).show();
                            payAgent.sendPayCancel(payAgent.getCurrentOrder(), "", orderId);
                        } else {
                            // Unknown codes are treated as failures, and the toast includes the
                            // code number.
                            String tips = "订单支付失败("+errorCode+")。若发生丢单请勿重复支付，并联系客服";
                            Toast.makeText(UnityPlayer.currentActivity,
                                    tips, Toast.LENGTH_LONG).show();
                            payAgent.sendPayFail(payAgent.getCurrentOrder(), "", orderId);
                        }
                    } catch (JSONException e) {
                        // A malformed payload or a missing field is also reported as a failure,
                        // with its own toast.
                        e.printStackTrace();
                        String tips = "订单支付异常。若发生丢单请勿重复支付，并联系客服";
                        Toast.makeText(UnityPlayer.currentActivity,
                                tips, Toast.LENGTH_LONG).show();
                        payAgent.sendPayFail(payAgent.getCurrentOrder(), "", orderId);
                    }

                }
            }
        });
    }
}
