/*
 * Sends a channel login authorization through the proxy host's /jsonMsgCheckSign endpoint, naming
 * the channelAuth service in common-auxiliary-service through the BaseNewProxyRequest constructor.
 * getReqBody appends one signed JSON object to the array the base class supplies. The callback
 * passes the raw reply, or the failure code and text, to TPFLoginWrap without parsing anything
 * itself.
 */
package com.telvonix.sdk.net.login;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.constant.TPFUrl;
import com.telvonix.sdk.module.TPFEventAgent;
import com.telvonix.sdk.module.TPFLoginWrap;
import com.telvonix.sdk.net.BaseNewProxyRequest;
import com.telvonix.sdk.net.TPFHttpCallback;
import com.telvonix.sdk.util.EncryptUtils;
import com.telvonix.sdk.util.TPFDevice;
import com.telvonix.sdk.util.TPFLog;
import com.telvonix.sdk.util.TPFUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ProxyChannelAuthRequest extends BaseNewProxyRequest {
    private final String appId;
    private final String channelId;
    private final String appKey;

    private final TPFSdkInfo info;
    private final ProxyChannelAuthCallback callback;

    ProxyChannelAuthRequest(TPFSdkInfo loginData, int loginMode) {
        super("channelAuth", "common-auxiliary-service");
        info = loginData;

        TPFSdk sdk = TPFSdk.getInstance();
        appId = sdk.getAppIDEx();
        channelId = sdk.getChannelIDEx();
        appKey = sdk.getTpfSdkConfigParam("tpf_login_app_key");
        callback = new ProxyChannelAuthCallback(loginData, loginMode);
    }

    private static class ProxyChannelAuthCallback implements TPFHttpCallback {
        private final TPFSdkInfo info;
        private final int loginMode;

        ProxyChannelAuthCallback(TPFSdkInfo info, int loginMode) {
            this.info = info;
            this.loginMode = loginMode;
        }

        @Override
        public void onFailure(int code, String error) {
            TPFLog.d("TPF.LoginAuth","onFailure");
            // Parsing and dispatch by login mode are left to TPFLoginWrap; this callback only logs
            // and forwards.
            TPFLoginWrap.getInstance().onChannelAuthFail(loginMode, code, error);
        }

        @Override
        public void onSuccess(String result) {
            TPFLog.d("TPF.LoginAuth","onSuccess");
            // This info is the same object getReqBody adds device identifiers to, so TPFLoginWrap
            // sees those keys as well.
            TPFLoginWrap.getInstance().onChannelAuthSuccess(info, loginMode, result);
        }
    }

    private String buildExtraInfo() {
        TPFSdkInfo extra = new TPFSdkInfo();
        // Unlike the legacy request, this extra block also carries cancellationFlag 1.
        extra.put("cancellationFlag", 1);
        extra.put("net", TPFDevice.getNetworkType());
        extra.put("extra", TPFLogin.sLogId);
        extra.put("deviceId", TPFDevice.getUniqueDeviceId(true));
        extra.put("bdAppId", TPFSdk.getInstance().getAppIDEx());
        return extra.toString();
    }

    @Override
    protected TPFHttpCallback callback() {
        return callback;
    }

    @Override
    protected void getReqBody(JSONArray array) {
        // These puts change the caller's loginData itself before it is serialized, so the device
        // ids become part of the signed extension.
        info.put("real_imei", TPFDevice.getImei());
        info.put("adid", TPFSdk.getInstance().getAdId());
        info.put("oaid", TPFEventAgent.getOAID());
        String extension = info.toString();
        // Same concatenation as the legacy request, for example appId=100channelId=7{}k, but the
        // MD5 hex is not lowercased here.
        String sign = EncryptUtils.encryptMD5ToString("appId=" + appId + "channelId=" + channelId + extension + appKey);
        JSONObject reqBody = new JSONObject();
        try {
            reqBody.put("appId", appId);
            reqBody.put("channelId", channelId);
            reqBody.put("regionIndex", TPFUrl.Host.REGION_INDEX);
            reqBody.put("extension", extension);
            reqBody.put("sign", sign);
            reqBody.put("extra", buildExtraInfo());
            reqBody.put("clientVersion", TPFUtil.getAppVersion());
            reqBody.put("deviceId", TPFDevice.getUniqueDeviceId(true));
            reqBody.put("extraFlg", 4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        array.put(reqBody);
    }

    @Override
    protected String url() {
        return TPFUrl.Host.NEW_TPF_PROXY + "/jsonMsgCheckSign";
    }
}
