/*
 * Sends a channel login authorization to the login-auth host's /auth/channelAuth endpoint and
 * turns the JSON reply into a TPFSdkInfo login result. The constructor takes the app id, channel
 * id and tpf_login_app_key from TPFSdk. BaseRequest then builds the request from header, postBody
 * and url, and hands the reply to the callback. On success the callback stores the returned id,
 * token and channel uid in TPFLogin before dispatching the result, so TPFLogin holds them by the
 * time the caller sees it.
 */
package com.telvonix.sdk.net.login;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.constant.TPFUrl;
import com.telvonix.sdk.module.TPFPluginLogin;
import com.telvonix.sdk.module.TPFUser;
import com.telvonix.sdk.net.BaseRequest;
import com.telvonix.sdk.net.TPFHttpCallback;
import com.telvonix.sdk.util.EncryptUtils;
import com.telvonix.sdk.util.TPFDevice;
import com.telvonix.sdk.util.TPFUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
final class LegacyChannelAuthRequest extends BaseRequest {
    private final String appId;
    private final String channelId;
    private final String appKey;

    /**
     * Channel login data from the caller; its JSON text becomes the signed extension, and on
     * official builds it also supplies fallback token fields.
     */
    private final TPFSdkInfo info;
    private final LegacyChannelAuthCallback callback;

    LegacyChannelAuthRequest(TPFSdkInfo loginData, int loginMode) {
        info = loginData;

        TPFSdk sdk = TPFSdk.getInstance();
        appId = sdk.getAppIDEx();
        channelId = sdk.getChannelIDEx();
        appKey = sdk.getTpfSdkConfigParam("tpf_login_app_key");
        // The callback gets the same loginData so mergeTokenInfo can fall back to the caller's own
        // tokenL, token, id and account.
        callback = new LegacyChannelAuthCallback(loginData, loginMode);
    }

    private static class LegacyChannelAuthCallback implements TPFHttpCallback {
        private final TPFSdkInfo info;
        private final int loginMode;

        LegacyChannelAuthCallback(TPFSdkInfo info, int loginMode) {
            this.info = info;
            this.loginMode = loginMode;
        }

        private void dispatchLoginResult(TPFSdkInfo result) {
            // TPFLogin.channelAuth(String) passes -1; any other mode goes to the plugin login with
            // the mode attached.
            if (loginMode == -1) {
                TPFUser.getInstance().loginCallback(result);
            } else {
                TPFPluginLogin.getInstance().loginCallback(result, loginMode);
            }
        }

        @Override
        public void onFailure(int code, String error) {
            // Transport failures carry ErrorCode 5 and the HTTP code as SdkErrCode, with the same
            // error text in both message fields.
            TPFSdkInfo result = new TPFSdkInfo();
            result.put("channelAuth", true);
            result.put("ErrorCode", String.valueOf(5));
            result.put("ErrorMsg", error);
            result.put("SdkErrCode", String.valueOf(code));
            result.put("SdkErrMsg", error);
            dispatchLoginResult(result);
        }

        @Override
        public void onSuccess(String result) {
            // These defaults describe a failed result and stay in place if the reply is not JSON
            // (SdkErrCode -1, message fail), if meta lacks errCode, or if data is absent.
            String errMsg = "fail";
            TPFSdkInfo loginResult = new TPFSdkInfo();
            int errCode = -1;
            int statusCode = 5;
            try {
                JSONObject res = new JSONObject(result);
                JSONObject metaJ = res.getJSONObject("meta");
                errCode = metaJ.optInt("errCode", -1);
                errMsg = metaJ.optString("errMsg");
                if (errCode == 0) {
                    JSONObject dataJ = res.optJSONObject("data");
                    if (dataJ != null) {
                        // A missing data.id falls back to the device id, which is also TPFLogin's
                        // default userId.
                        String userId = dataJ.optString("id", TPFDevice.getUniqueDeviceId(true));
                        String token = dataJ.optString("token");
                        // These writes come before the rest of data is processed, so TPFLogin
                        // already holds the new id and token even if a later step throws.
                        TPFLogin.getInstance().setUserId(userId);
                        TPFLogin.getInstance().setToken(token);
                        String channelUid = dataJ.optString("channelUid");
                        TPFLogin.getInstance().setChannelUid(channelUid);

                        boolean newFlg = dataJ.optBoolean("newFlg");
                        String extension = dataJ.optString("extension");
                        JSONObject extraJson = new JSONObject();
                        extraJson.put("UserId", userId);
                        extraJson.put("ChannelId", TPFSdk.getInstance().getChannelIDEx());
                        extraJson.put("Token", token);
                        extraJson.put("ChannelUid", channelUid);
                        if (TPFSdk.getInstance().isOfficial()) {
                            // Only official builds merge token fields from the extension; if the
                            // extension is not JSON this throws, the catch below skips the
                            // remaining puts, and ErrorCode stays 5.
                            mergeTokenInfo(extension, extraJson);
                        }
                        loginResult.put("SdkExtra", extension);
                        loginResult.put("NewAccount", newFlg);
                        loginResult.put("Extra", extraJson);
                        // Status becomes 4 only after every data field has been copied.
                        statusCode = 4;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // These fields are set on every path through onSuccess, so callers can always read the
            // codes and messages.
            loginResult.put("channelAuth", true);
            loginResult.put("SdkErrCode", String.valueOf(errCode));
            loginResult.put("SdkErrMsg", errMsg);
            loginResult.put("ErrorCode", String.valueOf(statusCode));
            loginResult.put("ErrorMsg", errMsg);
            dispatchLoginResult(loginResult);
        }

        private void mergeTokenInfo(String extension, JSONObject extraJson) throws JSONException {
            JSONObject token = new JSONObject(extension);
            // Each key takes the server's extension value first and falls back to the matching key
            // in the caller's login data.
            extraJson.put("TokenL", token.optString("tokenL", info.getString("tokenL")));
            extraJson.put("GuestToken", token.optString("token", info.getString("token")));
            extraJson.put("Id", token.optString("id", info.getString("id")));
            extraJson.put("Account", token.optString("account", info.getString("account")));
        }
    }

    /**
     * Diagnostic data sent as a JSON string inside the body: network type, the trace id set by
     * TPFLogin.startLoginTrack, the device id and the app id.
     */
    private String buildExtraInfo() {
        TPFSdkInfo extra = new TPFSdkInfo();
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
    protected Map<String, String> header() {
        Map<String, String> header = new HashMap<>();
        header.put("appId", appId);
        header.put("channelId", channelId);
        return header;
    }

    @Override
    protected String postBody() {
        // The extension is read from the field before the local variable below shadows it; the
        // same string is both signed and sent.
        String extension = info.toString();
        // The sign is the lowercase MD5 hex of the unseparated concatenation; for example appId
        // 100, channelId 7, extension {} and key k give the source appId=100channelId=7{}k.
        String sign = EncryptUtils.encryptMD5ToString("appId=" + appId + "channelId=" + channelId + extension + appKey).toLowerCase();
        TPFSdkInfo info = new TPFSdkInfo();
        info.put("extension", extension);
        info.put("sign", sign);
        info.put("clientVersion", TPFUtil.getAppVersion());
        info.put("deviceId", TPFDevice.getUniqueDeviceId(true));
        info.put("extra", buildExtraInfo());
        return info.toString();
    }

    @Override
    protected String url() {
        return TPFUrl.Host.TPF_LOGIN_AUTH + "/auth/channelAuth";
    }
}
