/*
 * Handles OnCommonResult events from the TPF SDK by switching on their CommonEventKey.
 * Order-confirm and login-switch events are only logged. Both order-restore keys copy each Extra
 * entry's OrderId and ProductId into an object with lowercase keys, then send the array to the pay
 * agent as a recvHistoryOrders message. The pay agent is looked up from
 * BasePlayerActivity.mActivity when the listener is created, so that activity must exist by then.
 */
package com.renvitix.sdk.agent.Listeners;

import com.renvitix.sdk.agent.SYErrorCode;
import com.dallania.sdkbridge.BasePlayerActivity;
import com.dallania.sdkbridge.pay.BasePayAgent;
import com.dallania.sdkbridge.util.LogUtil;
import com.telvonix.sdk.unity.ITPFListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonResultListener implements ITPFListener {
    private final String TAG = "CommonResultListener";
    private BasePayAgent payAgent = (BasePayAgent) BasePlayerActivity.mActivity.getAgent("com.renvitix.sdk.agent.ShangYouPayAgent");
    @Override
    public void sendCallback(String eventName, String jsonStr) {
        if(eventName.equals("OnCommonResult")){
            LogUtil.Log(TAG,"sendCallback: "+ eventName + "," +jsonStr);
            try {
                JSONObject nativeData = new JSONObject(jsonStr);
                // Both restore branches share this array; it starts empty, so a failed restore
                // still sends "[]".
                JSONArray ordersJSONArr = new JSONArray();
                // A present Extra must be an array for every event key, even ones that ignore it.
                // Otherwise the whole event is dropped by the catch. Failures carry no Extra: empty.
                JSONArray extraArr = nativeData.has("Extra") ? nativeData.getJSONArray("Extra") : new JSONArray();
                // ErrorCode and CommonEventKey are required: if either is absent, getString throws
                // and no branch runs.
                int errorCode = Integer.parseInt(nativeData.getString("ErrorCode"));
                String commonEventKey = nativeData.getString("CommonEventKey");
                switch (commonEventKey){
                    case "CommonEventKey_ConfirmOrder":
                        if(errorCode == SYErrorCode.DeliverGoodSuccess.getValue()){
                            LogUtil.Log(TAG,"sendCallback: CommonEventKey_ConfirmOrder DeliverGoodSuccess");
                        }else{
                            LogUtil.Log(TAG,"sendCallback: CommonEventKey_ConfirmOrder "+errorCode);
                        }
                        break;
                    case "CommonEventKey_SwitchLogin":
                        LogUtil.Log(TAG,"sendCallback: CommonEventKey_SwitchLogin "+jsonStr);
                        break;
                    // This key sends the orders whatever the error code is.
                    case "CommonEventKey_Resume_NonConsumableOrders":
                        for (int i = 0; i < extraArr.length();i++){
                            // Each entry must be an object with OrderId and ProductId; one bad
                            // entry throws and nothing is sent, not even the entries already
                            // converted.
                            JSONObject extObj = extraArr.getJSONObject(i);
                            String orderId = extObj.getString("OrderId");
                            String productId = extObj.getString("ProductId");
                            // Example: {"OrderId":"a1","ProductId":"p9"} becomes
                            // {"orderId":"a1","productId":"p9"}.
                            JSONObject orderObj = new JSONObject();
                            orderObj.put("orderId",orderId);
                            orderObj.put("productId",productId);
                            ordersJSONArr.put(orderObj);
                        }
                        payAgent.sendMessage("recvHistoryOrders",ordersJSONArr.toString());
                        LogUtil.Log(TAG,"sendCallback: CommonEventKey_Resume_NonConsumableOrders "+jsonStr);
                        break;
                    case "CommonEventKey_ResumePaidOrders":
                        // Only a QueryRestoreOrderSuccess code reads the entries from Extra.
                        if(errorCode == SYErrorCode.QueryRestoreOrderSuccess.getValue()){
                            for (int i = 0; i < extraArr.length();i++){
                                JSONObject extObj = extraArr.getJSONObject(i);
                                String orderId = extObj.getString("OrderId");
                                String productId = extObj.getString("ProductId");
                                JSONObject orderObj = new JSONObject();
                                orderObj.put("orderId",orderId);
                                orderObj.put("productId",productId);
                                ordersJSONArr.put(orderObj);
                            }
                            payAgent.sendMessage("recvHistoryOrders",ordersJSONArr.toString());
                        }else{
                            // Any other code still answers recvHistoryOrders with an empty array,
                            // so the pay side gets a reply on failure too.
                            payAgent.sendMessage("recvHistoryOrders",ordersJSONArr.toString());
                        }
                        LogUtil.Log(TAG,"sendCallback: CommonEventKey_ResumePaidOrders "+jsonStr);
                        break;
                    default:
                        LogUtil.Log(TAG,"sendCallback:  UnKnown type"+commonEventKey);
                        break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
