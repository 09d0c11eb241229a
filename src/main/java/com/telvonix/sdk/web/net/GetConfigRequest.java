/*
 * Requests the customer-service configuration for this app and channel from the proxy endpoint,
 * then parses the nested reply. A result code of 0 stores customerServiceUrl and active on
 * GameCompSDK and reports event 10180 with them under "Extra". A non-zero code, malformed JSON or
 * a transport failure reports event 10181 with no info object.
 */
package com.telvonix.sdk.web.net;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.constant.TPFUrl;
import com.telvonix.sdk.net.BaseNewProxyRequest;
import com.telvonix.sdk.net.TPFHttpCallback;
import com.telvonix.sdk.web.GameCompSDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求客服配置（客服链接与开关），结果通过 onCommonResult 回调。
 */
public class GetConfigRequest extends BaseNewProxyRequest {

    public GetConfigRequest() {
        super("getCustomerServiceInfoForClient", "srv-server");
    }

    @Override
    protected void getReqBody(JSONArray json) {
        JSONObject params = new JSONObject();
        try {
            params.put("appId", TPFSdk.getInstance().getAppID());
            params.put("channelId", TPFSdk.getInstance().getChannelID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The params object is appended even if a put failed, so the body may lack a field.
        json.put(params);
    }

    @Override
    protected String url() {
        return TPFUrl.Host.NEW_TPF_PROXY + "/jsonMsgCheckSign";
    }

    @Override
    protected TPFHttpCallback callback() {
        return new Callback();
    }

    private static class Callback implements TPFHttpCallback {

        @Override
        public void onSuccess(String result) {
            try {
                JSONObject json = new JSONObject(result);
                // msgContent and result hold JSON as strings and are parsed again; a missing key
                // yields "", which throws and takes the failure path.
                JSONObject msgContent = new JSONObject(json.optString("msgContent"));
                JSONObject resultObj = new JSONObject(msgContent.optString("result"));
                // A missing code defaults to -1, so it counts as failure.
                int code = resultObj.optInt("code", -1);
                String msg = resultObj.optString("msg", "");
                if (code == 0) {
                    getConfigSuccess(msgContent);
                } else {
                    getConfigFail(code, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                getConfigFail(-1, e.getMessage());
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            getConfigFail(code, msg);
        }

        /**
         * The code and message are not passed on; every failure reports 10181 with a null info
         * object.
         */
        private void getConfigFail(int code, String msg) {
            TPFSdk.getInstance().onCommonResult(10181, "get config fail", "CommonEventKey_Customer_Service", null);
        }
    }

    private static void getConfigSuccess(JSONObject data) throws JSONException {
        // A JSONException here propagates to onSuccess and becomes a failure.
        JSONObject dataObject = new JSONObject(data.optString("data"));

        String customerServiceUrl = dataObject.optString("customerServiceUrl");
        boolean active = dataObject.optBoolean("active", false);

        TPFSdkInfo sdkInfo = new TPFSdkInfo();
        JSONObject extension = new JSONObject();
        extension.put("customerServiceUrl", customerServiceUrl);
        extension.put("active", active);
        // 记录客服配置
        saveCustomerServiceUrl(extension);
        // The store is set before 10180 is reported, so it is already updated when onCommonResult
        // runs.
        sdkInfo.put("Extra", extension);
        TPFSdk.getInstance().onCommonResult(10180, "get config success", "CommonEventKey_Customer_Service", sdkInfo);
    }

    private static void saveCustomerServiceUrl(JSONObject data) {
        GameCompSDK.getInstance().setCustomerServiceData(data);
    }
}
