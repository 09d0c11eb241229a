/*
 * Turns JSON requests from the game into web pages, shown either in a full-screen GameWebActivity
 * or in a WebView laid over the current activity's window. showWeb parses the request and builds
 * the URL for its type, in some cases adding AES-encrypted, Base64, URL-encoded query data. It
 * then picks the embedded path or the activity path by orientation. register must run first so
 * that results coming back from the activity reach the listener, which reports web close, log
 * upload and account deletion through TPFSdk.onCommonResult.
 */
package com.telvonix.sdk.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.bean.GameInfo;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.listen.TPFDefaultActivityListener;
import com.telvonix.sdk.module.TPFUser;
import com.telvonix.sdk.net.login.TPFLogin;
import com.telvonix.sdk.util.EncodeUtils;
import com.telvonix.sdk.util.LocaleUtils;
import com.telvonix.sdk.util.TPFDevice;
import com.telvonix.sdk.util.TPFLog;
import com.telvonix.sdk.util.TPFUtil;
import com.telvonix.sdk.web.net.GetConfigRequest;

import java.lang.ref.WeakReference;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public final class GameCompSDK {

    /**
     * Result codes that GameWebActivity sets when its page asks for log upload or account
     * deletion; the listener in register checks them whatever the request code was.
     */
    public static final int RESULT_CODE_UPLOAD_LOG = 99999;
    public static final int RESULT_CODE_ACCOUNT_DELETE = 99998;

    private static final String TAG = "TPF.GameCompSDK";

    /**
     * Used for pages whose source is tpfsdk; unlike REQUEST_CODE_WEB, the listener reports no
     * web-close event for it.
     */
    private static final int REQUEST_CODE_SDK_WEB = 7890123;

    private static final int REQUEST_CODE_WEB = 7890122;

    /**
     * Declared volatile so the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private static volatile GameCompSDK instance;
    /**
     * Cached customer-service config; while it is null, getCustomerServiceConfig posts a network
     * request instead of answering.
     */
    private JSONObject mCustomerServiceData;
    /**
     * Held weakly so the singleton does not keep the WebView, and through it its context, alive;
     * once it is collected, addEmbeddedWeb builds a new one.
     */
    private WeakReference<WebView> mEmbeddedWeb;

    private GameCompSDK() {
    }

    public static GameCompSDK getInstance() {
        if (instance == null) {
            synchronized (GameCompSDK.class) {
                if (instance == null) {
                    instance = new GameCompSDK();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the TPFSdk activity listener, so results of activities started by
     * GameWebActivity.start are routed here.
     */
    void register() {
        TPFSdk.getInstance().setActivityListener(new TPFDefaultActivityListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (requestCode == REQUEST_CODE_WEB) {
                    onWebClose();
                }

                // Checked separately from the request code, so a result from either web request
                // code triggers the upload or delete handling.
                if (resultCode == RESULT_CODE_UPLOAD_LOG) {
                    onUploadLog();
                } else if (resultCode == RESULT_CODE_ACCOUNT_DELETE) {
                    onDeleteAccount();
                }
            }
        });
    }

    /**
     * Expects JSON with type, url, source, orientation and hideNavigator; for example, type 1 with
     * no orientation gets -1, which is turned into PORTRAIT, so questionnaires open in portrait.
     */
    void showWeb(String dataStr) {
        TPFSdkInfo dataJson = new TPFSdkInfo(dataStr);
        int type = dataJson.getInt("type", 0);
        String url = dataJson.getString("url");
        String webSource = dataJson.getString("source", "client");
        int orientation = dataJson.getInt("orientation", GameWebActivity.DEFAULT_ORIENTATION);
        boolean hidden = dataJson.getBoolean("hideNavigator");
        switch (type) {
            case 1: // question
                orientation = resolveQuestionOrientation(orientation);
                break;

            case 2:
            case 3:
                url = handleUrl(url);
                break;

            case 4:
            case 5:
                url = encryptData(dataJson, url);
                break;

            // Any other type, including the default 0, only changes the URL when linkParams is
            // non-empty.
            default:
                String linkParams = dataJson.getString("linkParams");
                if (!TextUtils.isEmpty(linkParams)) {
                    url = encryptParams(linkParams, url);
                }
        }
        Activity context = TPFSdk.getInstance().getContext();
        // Orientation 0 selects the overlay WebView; width and height then come from the same
        // JSON.
        if (orientation == 0) {
            addEmbeddedWeb(dataJson, context, url);
        } else {
            if ("tpfsdk".equals(webSource)) {
                GameWebActivity.start(context, orientation, url, hidden, REQUEST_CODE_SDK_WEB);
            } else {
                GameWebActivity.start(context, orientation, url, hidden, REQUEST_CODE_WEB);
            }
        }
    }

    /**
     * linkParams is searched by substring, and the output order is fixed; for example,
     * "ad_id,user_id" gives "user_id=<id>&ad_id=<adId>" before encryption. If nothing matches, the
     * URL is returned unchanged.
     */
    private String encryptParams(String linkParams, String url) {
        StringBuilder param = new StringBuilder();
        if (linkParams.contains("user_id")) {
            param.append("user_id=");
            param.append(TPFLogin.getInstance().getUserId());
        }

        if (linkParams.contains("channel_id")) {
            if (param.length() > 0) {
                param.append("&");
            }
            param.append("channel_id=");
            param.append(TPFSdk.getInstance().getChannelID());
        }

        if (linkParams.contains("ad_id")) {
            if (param.length() > 0) {
                param.append("&");
            }
            param.append("ad_id=");
            param.append(TPFSdk.getInstance().getAdId());
        }

        TPFLog.d(TAG, "params:" + param);
        if (!TextUtils.isEmpty(param.toString())) {
            String data = encrypt(param.toString());
            TPFLog.d(TAG, "encryptParams:" + data);
            // The query is appended with "?", so the incoming url is expected to carry no query of
            // its own.
            url = url + "?data=" + data;
        }
        return url;
    }

    /**
     * Takes the caller's data string as is, adds the language, and encrypts the whole thing; the
     * request's own fields are not added.
     */
    private String encryptData(TPFSdkInfo dataJson, String url) {
        String rawData = dataJson.getString("data");
        rawData = appendLanguageId(rawData);

        String data = encrypt(rawData);
        TPFLog.d(TAG, "data:" + rawData);
        url = url + "?data=" + data;
        return url;
    }

    /**
     * Builds account, role, server, channel and device fields from the logged-in state, then
     * appends the language and encrypts the result; it reads roleId and the other role fields from
     * getGameInfo without a null check.
     */
    private String handleUrl(String url) {
        GameInfo gameInfo = TPFLogin.getInstance().getGameInfo();
        String roleId = gameInfo.roleId;
        String roleName = gameInfo.roleName;
        String serverId = gameInfo.zoneId;
        String channelUid = TPFLogin.getInstance().getChannelUid();
        StringBuilder rawData = new StringBuilder();
        rawData.append("account=");
        rawData.append(TPFLogin.getInstance().getUserId());
        rawData.append("&player_id=");
        rawData.append(roleId);
        rawData.append("&role_name=");
        rawData.append(roleName);
        rawData.append("&server_id=");
        rawData.append(serverId);
        rawData.append("&pf_type=");
        rawData.append(TPFSdk.getInstance().getChannelID());
        rawData.append("&device_num=");
        rawData.append(TPFDevice.getUniqueDeviceId(true));
        rawData.append("&system=");
        rawData.append(TPFDevice.getDeviceBrand());
        rawData.append("&ver=");
        rawData.append(TPFUtil.getAppVersionCode());
        // channel_uid is added only when non-empty, so its key never appears with a blank value.
        if (!TextUtils.isEmpty(channelUid)) {
            rawData.append("&channel_uid=");
            rawData.append(channelUid);
        }

        String data = appendLanguageId(rawData.toString());
        url = url + "?data=" + encrypt(data);
        return url;
    }

    /**
     * Always prefixes "&", so data "a=1" with language "en" becomes "a=1&lang=en"; an empty
     * language leaves data unchanged.
     */
    private String appendLanguageId(String data) {
        String language = LocaleUtils.getGameLanguage();
        if (!TextUtils.isEmpty(language)) {
            data += "&lang=" + language;
        }
        return data;
    }

    /**
     * A zero width or height, including when the key is missing, returns without showing anything
     * or reporting an error.
     */
    private void addEmbeddedWeb(TPFSdkInfo dataJson, Activity context, String url) {
        int width = dataJson.getInt("width", 0);
        int height = dataJson.getInt("height", 0);
        int marginTop = dataJson.getInt("top", 0);
        int marginLeft = dataJson.getInt("left", 0);
        if (width == 0 || height == 0) {
            return;
        }
        FrameLayout decorView = (FrameLayout) context.getWindow().getDecorView();
        WebView webView = mEmbeddedWeb != null ? mEmbeddedWeb.get() : null;
        // A reused WebView is removed first because addView rejects a child that already has a
        // parent.
        if (webView != null) {
            decorView.removeView(webView);
        } else {
            webView = new WebView(context);
            mEmbeddedWeb = new WeakReference<>(webView);
            initSettings(webView);
        }

        decorView.addView(webView, width, height);
        // The cast holds because FrameLayout.addView creates FrameLayout.LayoutParams, a subclass
        // of MarginLayoutParams.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) webView.getLayoutParams();
        lp.topMargin = marginTop;
        lp.leftMargin = marginLeft;
        webView.setLayoutParams(lp);
        webView.loadUrl(url);
    }

    /**
     * Mostly the same settings as GameWebActivity.initWebView, but there is no WebChromeClient and
     * no clientApi interface, so pages in the overlay cannot call OnCallFunction.
     */
    private void initSettings(WebView webView) {
        webView.setWebViewClient(new GameWebViewClient());
        WebSettings settings = webView.getSettings();
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Does nothing when no overlay WebView is alive; otherwise it detaches the view and blanks it,
     * but keeps the reference so the next embedded request reuses it.
     */
    void closeWeb() {
        if (mEmbeddedWeb != null && mEmbeddedWeb.get() != null) {
            WebView webView = mEmbeddedWeb.get();
            FrameLayout decorView = (FrameLayout) TPFSdk.getInstance().getContext().getWindow().getDecorView();
            decorView.removeView(webView);
            webView.clearHistory();
            webView.loadUrl("about:blank");

            onWebClose();
        }
    }

    /**
     * Code 10240 with the CommonEventKey_WEB_URL key tells the game that a web page was closed.
     */
    private void onWebClose() {
        TPFSdk.getInstance().onCommonResult(10240, "", "CommonEventKey_WEB_URL", null);
    }

    private void onUploadLog() {
        TPFSdk.getInstance().onCommonResult(0, "success", "CommonEventKey_Upload_Log", new TPFSdkInfo());
    }

    /**
     * The dialog cannot be cancelled and has only one button, so the only way out is to confirm,
     * which logs the user out.
     */
    private void onDeleteAccount() {
        new AlertDialog.Builder(TPFSdk.getInstance().getContext(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setNegativeButton(LocaleUtils.localized("tpf_dialog_delete_account_ok"), (dialog, which) -> {
                    dialog.dismiss();
                    TPFUser.getInstance().logout();
                })
                .setMessage(LocaleUtils.localized("tpf_dialog_delete_account_tips"))
                .setCancelable(false)
                .create()
                .show();
    }

    public void setCustomerServiceData(JSONObject data) {
        mCustomerServiceData = data;
    }

    /**
     * The cached answer is wrapped under "Extra" and reported with code 10180.
     */
    public void getCustomerServiceConfig() {
        if (mCustomerServiceData == null) {
            new GetConfigRequest().post();
        } else {
            TPFSdkInfo info = new TPFSdkInfo();
            info.put("Extra", mCustomerServiceData);
            TPFSdk.getInstance().onCommonResult(10180, "get config success", "CommonEventKey_Customer_Service", info);
        }
    }

    /**
     * AES/CBC/PKCS5Padding with a fixed key and IV, then Base64 without line breaks, then URL
     * encoding. String.getBytes uses the platform default charset, UTF-8 on Android. Any exception
     * yields "", so callers still append "?data=" with an empty value.
     */
    private static String encrypt(String value) {
        byte[] realKey = "AES_KEY_16_BYTES".getBytes();
        try {
            SecretKeySpec key = new SecretKeySpec(realKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec("1435609800225551".getBytes()));
            byte[] encrypted = cipher.doFinal(value.getBytes());
            String base64 = Base64.encodeToString(encrypted, Base64.NO_WRAP);
            return EncodeUtils.urlEncode(base64);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Only the unset value -1 changes; an explicit orientation such as LANDSCAPE (2) is kept.
     */
    private int resolveQuestionOrientation(int orientation) {
        if (orientation == GameWebActivity.DEFAULT_ORIENTATION) {
            orientation = GameWebActivity.PORTRAIT;
        }
        return orientation;
    }
}
