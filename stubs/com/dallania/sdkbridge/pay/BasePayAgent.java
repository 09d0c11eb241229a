/*
 * Stand-in for the sdkbridge host's com.dallania.sdkbridge.pay.BasePayAgent (the host library is not in the project).
 * init hands over to initPay; pay results go to the game object "PayAgent" as
 * {"orderId", "productId" or "msg", "sdkOrderId"}.
 */
package com.dallania.sdkbridge.pay;

import com.dallania.sdkbridge.BaseAgent;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BasePayAgent extends BaseAgent {
    protected String currentOrder;
    protected String currentProductId;

    protected BasePayAgent() {
        super("PayAgent");
    }

    @Override
    public void init(String data) {
        initPay(data);
    }

    public abstract void initPay(String data);

    public abstract void doPay(String orderInfo, String productId, String productName, String productPrice, String extra);

    public abstract boolean isPayable(String data);

    public abstract void onUnPayable(String data);

    public String getCurrentOrder() {
        return currentOrder;
    }

    public String getCurrentProductId() {
        return currentProductId;
    }

    public void sendPaySuccess(String gameOrder, String productId, String sdkOrderId) {
        sendOrder("recvPaySuccess", gameOrder, "productId", productId, sdkOrderId);
    }

    public void sendPayFail(String gameOrder, String msg, String sdkOrderId) {
        sendOrder("recvPayFail", gameOrder, "msg", msg, sdkOrderId);
    }

    public void sendPayCancel(String gameOrder, String msg, String sdkOrderId) {
        sendOrder("recvPayCancel", gameOrder, "msg", msg, sdkOrderId);
    }

    private void sendOrder(String method, String gameOrder, String key, String value, String sdkOrderId) {
        JSONObject result = new JSONObject();
        try {
            result.put("orderId", gameOrder).put(key, value).put("sdkOrderId", sdkOrderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendMessage(method, result.toString());
    }
}
