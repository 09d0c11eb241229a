/*
 * Builds the JSON body and headers for payment calls sent through the proxy's token-checked path.
 * Subclasses only fill the message content array and supply a callback. BaseRequest.post() calls
 * postBody() first, which runs getReqBody once and caches the wrapped JSON. It then calls
 * header(), which reads the current login token and user id plus the SDK app and channel ids. The
 * order info given at construction supplies the namespace field of the body.
 */
package com.telvonix.sdk.net;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.constant.TPFUrl;
import com.telvonix.sdk.net.login.TPFLogin;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * 继承自BaseRequest，用于支付相关请求的Base类，使用新的代理接口。
 *
 */
public abstract class BaseNewPayProxyRequest extends BaseRequest {

    private final String msgId;
    private final String service;
    /**
     * Supplies the body's namespace and is visible to subclasses; it must be non-null by the time
     * postBody runs, since it is dereferenced there.
     */
    protected final TPFSdkInfo orderInfo;
    private String body;

    /**
     * @param msgId      body中的msgId
     * @param service    body中的srcService
     * @param orderInfo  订单info
     */
    public BaseNewPayProxyRequest(String msgId,
                                  String service,
                                  TPFSdkInfo orderInfo) {
        this.msgId = msgId;
        this.service = service;
        this.orderInfo = orderInfo;
    }

    /**
     * 支付SDK请求必有的几个头部。
     *
     * @return 头部map
     */
    @Override
    protected Map<String, String> header() {
        Map<String, String> headers = new HashMap<>(8);
        headers.put(
                "X-Tpf-App-Id",
                TPFSdk.getInstance().getAppIDEx()
        );
        headers.put(
                "X-Tpf-Token",
                TPFLogin.getInstance().getToken()
        );
        headers.put(
                "X-Tpf-User-Id",
                TPFLogin.getInstance().getUserId()
        );
        headers.put(
                "X-Tpf-Channel-Id",
                TPFSdk.getInstance().getChannelIDEx()
        );
        return headers;
    }

    /**
     * JSON body
     */
    @Override
    protected String postBody() {
        // Built once and cached, so repeated post() calls resend the same text and getReqBody runs
        // only once. Changes to the order info after the first build are not picked up.
        if (body == null) {
            JSONArray msgContent = new JSONArray();
            getReqBody(msgContent);
            TPFSdkInfo json = new TPFSdkInfo();
            json.put("srcService", service);
            json.put("msgId", msgId);
            // The content array is embedded as a string, not a nested array, so one object with
            // a=1 becomes the text [{"a":1}] inside a string field.
            json.put("msgContent", msgContent.toString());
            json.put("namespace", orderInfo.getString("Namespace"));
            body = json.toString();
        }
        return body;
    }

    @Override
    protected String url() {
        return TPFUrl.Host.NEW_TPF_PROXY + "/jsonMsgCheckToken";
    }

    /**
     * 将请求部分的数据放入一个JSONArray
     * @param msgContent JSONArray
     */
    protected abstract void getReqBody(JSONArray msgContent);
}
