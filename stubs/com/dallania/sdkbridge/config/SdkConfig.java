/*
 * Stand-in for the sdkbridge host's com.dallania.sdkbridge.config.SdkConfig (the host library is not in the project).
 * Reads the java Properties asset sdkbridge.config on the first preReadParam: gameId, version,
 * subDistroIdGroup (JSON), plain params by key, channel params as "<AndroidSdkType>.<key>".
 */
package com.dallania.sdkbridge.config;

import android.app.Activity;
import android.content.Context;

import com.dallania.sdkbridge.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class SdkConfig {
    private static final String TAG = "SdkConfig";
    private static SdkConfig instance;
    public String gameId;
    public String version;
    public JSONObject subDistroIdGroup = new JSONObject();
    private Properties params;

    public static synchronized SdkConfig getInstance() {
        if (instance == null) {
            instance = new SdkConfig();
        }
        return instance;
    }

    public synchronized String preReadParam(String key, Context context) {
        if (params == null) {
            params = new Properties();
            try (InputStream in = context.getAssets().open("sdkbridge.config")) {
                params.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                subDistroIdGroup = new JSONObject(params.getProperty("subDistroIdGroup", "{}"));
            } catch (IOException | JSONException e) {
                LogUtil.LogError(TAG, "sdkbridge.config: " + e);
            }
            gameId = params.getProperty("gameId");
            version = params.getProperty("version");
        }
        return params.getProperty(key);
    }

    public String preReadChannelParam(Activity activity, AndroidSdkType type, String key) {
        return preReadParam(type.name() + "." + key, activity);
    }
}
