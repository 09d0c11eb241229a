/*
 * Fetches the SDK configuration file through the proxy's signature-checked path, using message id
 * getSdkConfigFile on service srv-server. The base class wraps the single parameter object built
 * here in its signed envelope. The result goes to the callback passed to the constructor.
 */
package com.telvonix.sdk.net.raw;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFUrl;
import com.telvonix.sdk.net.BaseNewProxyRequest;
import com.telvonix.sdk.net.TPFHttpCallback;
import com.telvonix.sdk.util.TPFDevice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求SDK配置文件。
 *
 */
public final class SdkConfigRequest extends BaseNewProxyRequest {

    private final TPFHttpCallback callback;

    public SdkConfigRequest(TPFHttpCallback callback) {
        super("getSdkConfigFile", "srv-server");
        this.callback = callback;
    }

    @Override
    protected TPFHttpCallback callback() {
        return callback;
    }

    @Override
    protected void getReqBody(JSONArray msgContent) {
        JSONObject params = new JSONObject();
        // If a put throws, the exception is only printed and the partly filled object is still
        // added, so the server may receive fewer than three fields.
        try {
            params.put("appId",
                    TPFSdk.getInstance().getAppIDEx());
            params.put("channelId",
                    TPFSdk.getInstance().getChannelIDEx());
            params.put("deviceId",
                    TPFDevice.getUniqueDeviceId(true));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Exactly one object goes into the content array, so msgContent is a one-element array.
        msgContent.put(params);
    }




    /**
     * 本请求使用单独的签名校验接口。
     *
     * @return 请求url
     */
    @Override
    public String url() {
        // Replaces the base proxy URL with the path that has /jsonMsgCheckSign appended, and
        // widens access to public.
        return TPFUrl.Host.NEW_TPF_PROXY
                + "/jsonMsgCheckSign";
    }
}
