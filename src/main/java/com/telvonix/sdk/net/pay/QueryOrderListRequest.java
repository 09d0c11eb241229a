/*
 * Requests every order of the logged-in user from the order service, using a single userId
 * parameter. A transport failure reports code 50 directly. A reply is parsed in list mode by
 * PayResponseParser.parseResponse, and the resulting ParseResult is passed to PaymentService.
 */
package com.telvonix.sdk.net.pay;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.net.BaseNewPayProxyRequest;
import com.telvonix.sdk.net.TPFHttpCallback;
import com.telvonix.sdk.net.login.TPFLogin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询全部订单请求（新支付代理模式）。
 * 目标服务: order-grpc-service -> queryOrderList
 */
final class QueryOrderListRequest extends BaseNewPayProxyRequest {
    public QueryOrderListRequest(TPFSdkInfo params) {
        super("queryOrderList", "order-grpc-service", params);
    }

    @Override
    protected void getReqBody(JSONArray params) {
        JSONObject param = new JSONObject();
        try {
            param.put("userId", TPFLogin.getInstance().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put(param);
    }

    @Override
    protected TPFHttpCallback callback() {
        return new TPFHttpCallback() {
            @Override
            public void onFailure(int code, String msg) {
                // Uses the same failure code as PayResultHandler.handleQueryOrderList, with the
                // transport message as text.
                TPFSdk.getInstance().onCommonResult(50, msg, "CommonEventKey_QueryOrderList", null);
            }

            @Override
            public void onSuccess(String rawResponse) {
                // true selects list parsing, so ParseResult.list may be filled and data stays
                // null.
                PaymentService.getInstance().notifyOrderListResult(
                    PayResponseParser.parseResponse(rawResponse, true));
            }
        };
    }
}
