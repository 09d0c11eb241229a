/*
 * Builds proxy requests that authenticate with a signature rather than a login token. Subclasses
 * fill the message content, and this class wraps it in a JSON envelope and signs it. postBody()
 * builds and caches the envelope, and header() hashes that cached text, so postBody must run
 * before header. BaseRequest.post() calls them in that order.
 */
package com.telvonix.sdk.net;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.constant.TPFUrl;
import com.telvonix.sdk.util.EncodeUtils;
import com.telvonix.sdk.util.EncryptUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * 继承自BaseRequest，使用签名校验的请求Base类，使用新的代理接口。
 *
 */
public abstract class BaseNewProxyRequest extends BaseRequest {

    private final String msgId;
    private final String service;
    /**
     * Cached envelope text; it stays null until postBody first runs, and getHeader reads it for
     * the digest.
     */
    private String body;

    public BaseNewProxyRequest(String msgId, String service) {
        this.msgId = msgId;
        this.service = service;
    }

    protected HashMap<String, String> getHeader() {
        // Base64 of the raw MD5 bytes of the body, encoded in the platform default charset, so any
        // change to the body text changes the signature.
        String bodyMD5 = EncodeUtils.base64Encode2String(
                EncryptUtils.encryptMD5(body.getBytes())
        );
        String appID = TPFSdk.getInstance().getAppIDEx();
        String appSecret = TPFSdk.getInstance().getAppSecret();
        String split = "\n";
        // Four parts joined by newlines. For app id a and message id m this is a, m, the body
        // digest, then the app secret, each on its own line, before the MD5 hex digest below.
        String rawSign = appID + split +
                msgId + split +
                bodyMD5 + split +
                appSecret;
        String sign = EncryptUtils.encryptMD5ToString(rawSign);
        //定义header
        HashMap<String, String> headers = new HashMap<>(4);
        // Only the app id and signature are sent; the secret stays inside the hash.
        headers.put("X-Tpf-App-Id", appID);
        headers.put("X-Tpf-Signature", sign);
        return headers;
    }

    /**
     * 请求头部：appId和签名。
     *
     * @return 头部map
     */
    @Override
    protected Map<String, String> header() {
        return getHeader();
    }

    /**
     * JSON body
     */
    @Override
    protected String postBody() {
        if (body == null) {
            JSONArray msgContent = new JSONArray();
            getReqBody(msgContent);
            TPFSdkInfo json = new TPFSdkInfo();
            json.put("srcService", service);
            json.put("msgId", msgId);
            json.put("msgContent", msgContent.toString());
            body = json.toString();
        }
        return body;
    }

    @Override
    protected String url() {
        return TPFUrl.Host.NEW_TPF_PROXY;
    }

    /**
     * 将请求部分的数据放入一个JSONArray
     * @param msgContent JSONArray
     */
    protected abstract void getReqBody(JSONArray msgContent);
}
