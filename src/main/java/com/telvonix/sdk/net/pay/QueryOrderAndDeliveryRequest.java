/*
 * Asks the order service to query one order and confirm its delivery. It sends the logged-in user
 * id and the OrderId held in orderInfo as a single JSON object, and it reports through the
 * callback the caller passes in.
 */
package com.telvonix.sdk.net.pay;

import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.net.BaseNewPayProxyRequest;
import com.telvonix.sdk.net.TPFHttpCallback;
import com.telvonix.sdk.net.login.TPFLogin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询订单 + 发货确认请求（新支付代理模式）。
 * 目标服务: order-grpc-service -> queryOrderAndDelivery
 * <p>
 * 回调由调用方在构造时传入。
 */
final class QueryOrderAndDeliveryRequest extends BaseNewPayProxyRequest {
    private final TPFHttpCallback httpCallback;

    QueryOrderAndDeliveryRequest(TPFSdkInfo params, TPFHttpCallback callback) {
        super("queryOrderAndDelivery", "order-grpc-service", params);
        this.httpCallback = callback;
    }

    @Override
    protected TPFHttpCallback callback() {
        return httpCallback;
    }

    @Override
    protected void getReqBody(JSONArray params) {
        JSONObject param = new JSONObject();
        try {
            param.put("userId", TPFLogin.getInstance().getUserId());
            // orderInfo is held by the base class, not declared here.
            param.put("orderId", orderInfo.getString("OrderId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The object is appended even if building it failed, so params always gains exactly one
        // entry.
        params.put(param);
    }
}
