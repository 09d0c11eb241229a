/*
 * Sends payments to TPFUnitySdk. doPay stores the order and product ids in inherited fields and
 * passes only the extra string to the SDK's pay on the UI thread. isPayable returns true for every
 * input. callGetHistoryOrders either asks the SDK to resume paid orders or answers at once with an
 * empty JSON array, depending on the configured game id.
 */
package com.renvitix.sdk.agent;

import com.dallania.sdkbridge.BasePlayerActivity;
import com.dallania.sdkbridge.config.SdkConfig;
import com.dallania.sdkbridge.config.UserInfo;
import com.dallania.sdkbridge.pay.BasePayAgent;
import com.dallania.sdkbridge.util.LogUtil;
import com.telvonix.sdk.unity.TPFUnitySdk;

import org.json.JSONArray;

public class ShangYouPayAgent extends BasePayAgent {
    String TAG = "ShangYouPayAgent";
    UserInfo userInfo;

    public void initPay(String name) {
        LogUtil.LogError(TAG, "callVisitorBindAccount" + name);
        // Keeps the reference held at this moment, so a later reassignment of
        // BasePlayerActivity.userInfo is not seen through this field.
        userInfo = BasePlayerActivity.userInfo;
        sendSdkInitSuccess("");
    }

    public void callGetHistoryOrders(String name) {
        LogUtil.LogError(TAG, "callGetHistoryOrders" + name);
        // Only game ids "1" and "2" ask the SDK to resume paid orders. Any other id sends "[]" as
        // recvHistoryOrders right away.
        if (SdkConfig.getInstance().gameId.equals("1") || SdkConfig.getInstance().gameId.equals("2")) {
            TPFUnitySdk.getInstance().resumePaidOrders("");
        } else {
            sendMessage("recvHistoryOrders", new JSONArray().toString());
        }
    }


    @Override
    public void onUnPayable(String s) {
        LogUtil.LogError(TAG, "onUnPayable" + s);
    }

    public static final String HuaWei = "13";
    public static final String HuaWei_Bmw_Car = "37";
    public static final String HuaWei_Car = "36";
    public static final String HuaWeiTv = "31";

    @Override
    public void doPay(String orderInfo, String productId, String productName, String productPrice, final String extra) {
        LogUtil.LogError(TAG, "doPay");
        // Each doPay overwrites these fields, so only the latest order is kept. orderInfo,
        // productName and productPrice are not sent to the SDK.
        currentOrder = orderInfo;
        currentProductId = productId;

        LogUtil.Log(TAG, "SYpay: " + orderInfo + "," + extra);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TPFUnitySdk.getInstance().pay(extra);
            }
        });

    }

    public String callGetPrePayInfo() {
        String prePayInfo = TPFUnitySdk.getInstance().getChannelPrePayInfo();
        LogUtil.LogError(TAG, "callGetPrePayInfo: " + prePayInfo);
        return prePayInfo;
    }

    @Override
    public boolean isPayable(String s){
        LogUtil.LogError(TAG, "isPayable" + s);
        return true;
    }

}
