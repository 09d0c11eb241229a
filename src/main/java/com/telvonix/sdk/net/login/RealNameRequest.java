/*
 * Posts a signed real-name identity query to a URL chosen by TPFLogin.checkRealName and reports
 * the outcome through TPFLogin.onRealNameSuccess or onRealNameFailure. The constructor takes the
 * app credentials from TPFSdk and builds a callback that picks its result codes from the request
 * info.
 */
package com.telvonix.sdk.net.login;

import android.text.TextUtils;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.net.BaseRequest;
import com.telvonix.sdk.net.TPFHttpCallback;
import com.telvonix.sdk.util.EncryptUtils;
import com.telvonix.sdk.util.TPFDevice;
import com.telvonix.sdk.util.TPFLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 实名认证请求
 */
final class RealNameRequest extends BaseRequest {
    private final String appId;
    private final String channelId;
    private final String appKey;

    private final TPFSdkInfo info;
    private final RealNameCallback callback;
    private final String url;

    RealNameRequest(TPFSdkInfo info, String url) {
        TPFSdk sdk = TPFSdk.getInstance();
        appId = sdk.getAppIDEx();
        channelId = sdk.getChannelIDEx();
        appKey = sdk.getTpfSdkConfigParam("tpf_login_app_key");

        this.info = info;
        this.callback = new RealNameCallback(info);
        this.url = url;
    }

    private static class RealNameCallback implements TPFHttpCallback {
        private final TPFSdkInfo info;
        private final int successCode;
        private final int failCode;

        RealNameCallback(TPFSdkInfo info) {
            this.info = info;
            String callType = info.getString("callType");
            // With no callType the callback reports 10062 or 10063; with any callType it reports
            // 10060 or 10061.
            successCode = callType == null ? 10062 : 10060;
            failCode = callType == null ? 10063 : 10061;

        }

        @Override
        public void onFailure(int code, String error) {
            TPFLog.d("tpf", "RealAuthCallback:" + code + ",error" + error);
            // Transport failures reach TPFLogin with the fail code and the raw error text.
            TPFLogin.getInstance().onRealNameFailure(info, failCode, error);
        }

        @Override
        public void onSuccess(String result) {
            JSONObject resjson = null;
            int errCode;
            String errMsg;
            try {
                resjson = new JSONObject(result);
                JSONObject metaJ = resjson.getJSONObject("meta");
                // getInt throws when errCode is missing, so such replies take the exception
                // branch; a missing errMsg only becomes an empty string.
                errCode = metaJ.getInt("errCode");
                errMsg = metaJ.optString("errMsg");
            } catch (Exception e) {
                e.printStackTrace();
                TPFLogin.getInstance().onRealNameFailure(info, failCode, "exception");
                return;
            }
            // Only errCode 0 counts as success, and the whole parsed reply is passed on so
            // TPFLogin can read its data object.
            if (errCode == 0) {
                TPFLogin.getInstance().onRealNameSuccess(info, successCode, errMsg, resjson);
            } else {
                TPFLogin.getInstance().onRealNameFailure(info, failCode, errMsg);
            }
        }
    }

    @Override
    protected TPFHttpCallback callback() {
        return callback;
    }

    @Override
    protected String url() {
        return url;
    }

    @Override
    protected Map<String, String> header() {
        Map<String, String> header = new HashMap<>();
        header.put("appId", appId);
        header.put("channelId", channelId);
        return header;
    }

    @Override
    protected String postBody() {
        String extension = info.getString("extra");
        // An absent or empty extra becomes {} so the signed extension and the sent extension are
        // the same string.
        if (TextUtils.isEmpty(extension)) {
            extension = "{}";
        }
        // This is the same unseparated source as the channel auth requests, for example
        // appId=100channelId=7{}k, and it is hashed without lowercasing.
        String source = "appId=" + appId + "channelId=" + channelId + extension + appKey;
        TPFSdkInfo body = new TPFSdkInfo();
        // The id is whatever TPFLogin currently holds: the device id until a channel auth stores
        // data.id.
        body.put("id", TPFLogin.getInstance().getUserId());
        body.put("extension", extension);
        body.put("deviceId", TPFDevice.getUniqueDeviceId(true));
        body.put("sign", EncryptUtils.encryptMD5ToString(source));
        return body.toString();
    }

}
