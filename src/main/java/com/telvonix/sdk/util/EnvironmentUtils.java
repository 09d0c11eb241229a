/*
 * Reads and switches the SDK's server region index and proxy host, kept as static fields of
 * TPFUrl.Host. getEnvConfig emits them as JSON with the keys regionIndex and host, the shape
 * switchEnv accepts.
 */
package com.telvonix.sdk.util;

import android.text.TextUtils;

import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.constant.TPFUrl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 切换域名
 */
public final class EnvironmentUtils {

    public static String getEnvConfig() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("regionIndex", TPFUrl.Host.REGION_INDEX);
            jsonObject.put("host", TPFUrl.Host.NEW_TPF_PROXY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * A missing regionIndex keeps the current value, and the host is replaced only when non-empty.
     */
    public static void switchEnv(String config) {
        TPFSdkInfo tpfSdkInfo = new TPFSdkInfo(config);
        int regionIndex = tpfSdkInfo.getInt("regionIndex", TPFUrl.Host.REGION_INDEX);
        String host = tpfSdkInfo.getString("host");

        TPFUrl.Host.REGION_INDEX = regionIndex;
        if (!TextUtils.isEmpty(host)){
            TPFUrl.Host.NEW_TPF_PROXY = host;
        }
    }

}
