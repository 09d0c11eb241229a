/*
 * Base for payment requests forwarded through the proxy under a per-app path. It carries the order
 * parameters, an app id used in both the header and the URL, and a private key for signing.
 * Subclasses give the path suffix and the body, and may call sign() on content they build. Headers
 * combine that app id with the current login token, user id and channel id.
 */
package com.telvonix.sdk.net;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.constant.TPFUrl;
import com.telvonix.sdk.net.login.TPFLogin;
import com.telvonix.sdk.util.EncryptUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付相关的请求Base类。
 *
 */
public abstract class BasePayRequest extends BaseRequest {

    protected final String appId;
    protected TPFSdkInfo params;
    private final String privateKey;

    /**
     * @param privateKey privateKey。
     */
    public BasePayRequest(TPFSdkInfo params, String privateKey, String appId) {
        this.params = params;
        this.appId = appId;
        this.privateKey = privateKey;
    }

    /**
     * privateKey取配置tpf_pt_key的MD5，appId取SDK的appId。
     */
    public BasePayRequest(TPFSdkInfo params) {
        this.params = params;
        // The key is the MD5 hex of the configured tpf_pt_key value, not the raw value.
        this.privateKey = EncryptUtils.encryptMD5ToString(
                TPFSdk.getInstance().getTpfSdkConfigParam("tpf_pt_key"));
        this.appId = TPFSdk.getInstance().getAppIDEx();
    }

    /**
     * 支付SDK请求必有的几个头部。
     *
     * @return 头部map
     */
    @Override
    protected Map<String, String> header() {
        Map<String, String> headers = new HashMap<>(8);
        headers.put("X-Tpf-App-Id", appId);
        headers.put("X-Tpf-Token", TPFLogin.getInstance().getToken());
        headers.put("X-Tpf-User-Id", TPFLogin.getInstance().getUserId());
        headers.put("X-Tpf-Channel-Id", TPFSdk.getInstance().getChannelIDEx());
        return headers;
    }

    protected String sign(String content) {
        // The key is appended after the content, so sign("x") hashes x followed by the key.
        return EncryptUtils.encryptMD5ToString(content + privateKey);
    }

    @Override
    protected String url() {
        // getPath is appended directly, so it supplies its own leading slash. App id 100 with path
        // /order yields the proxy host plus /httpForward/pay/100/order.
        return TPFUrl.Host.NEW_TPF_PROXY.concat("/httpForward/pay/" + appId + getPath());
    }

    /**
     * 获取请求的path
     *
     * @return path
     */
    protected abstract String getPath();

    /**
     * Redeclared abstract so every pay request must supply a body instead of inheriting the empty
     * default.
     */
    @Override
    protected abstract String postBody();

}
