/*
 * Reads two files from the root of external storage. One is a properties file whose trimmed
 * entries are copied into the SDK config. The other is a JSON array of API specs, parsed into an
 * ApiConfig and kept in a static cache. init must run before getConfig, which only returns that
 * cache and gives null until a non-empty rules file has been parsed. Parsing descends through
 * requirement, callback, error codes and parameters; required keys are read with get* methods, so
 * one missing key aborts the whole parse.
 */
package com.telvonix.sdk.autocheck;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.util.FileUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiConfigLoader {
    /**
     * Written only by loadDefault; it is left as it was when the rules file reads as empty, so it
     * can be null.
     */
    private static ApiConfig cache;

    /**
     * @param context 保留参数
     * @return 如果读取失败,返回空
     */
    public static ApiConfig getConfig(Context context) {
        return cache;
    }

    /**
     * Any JSONException, from malformed text or a missing required key in any entry, is printed
     * and rethrown as RuntimeException, so a partial config is never returned.
     */
    private static ApiConfig parseConfig(String raw) {
        ApiConfig config=null;
        try {
            config=new ApiConfig();
            JSONArray arr=new JSONArray(raw);
            List<ApiConfig.ApiSpec> apis=new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj=arr.getJSONObject(i);
                ApiConfig.ApiSpec api=new ApiConfig.ApiSpec();
                api.apiName = obj.getString("apiName");
                api.title = obj.getString("title");
                api.requirement = parseRequirement(obj);
                JSONObject callback = obj.getJSONObject("callback");
                api.callback = parseCallback(callback);
                apis.add(api);
            }
            config.apis = apis;

            // The map is built from the finished list, so both hold the same spec objects.
            buildApiMap(config);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        return config;
    }

    /**
     * Any exception, for example a missing file, is printed and swallowed; entries copied before
     * it stay in the SDK config.
     */
    private static void loadSdkConfig() {
        try {
            Properties prop = new Properties();
            String iniPath = resolveSdkPath("tpf_sdk.config");
            InputStream in = new FileInputStream(iniPath);
            // Closing the BufferedReader also closes the wrapped InputStreamReader and
            // FileInputStream.
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(in, Charset.forName("UTF-8")))) {
                prop.load(bf);
            }
            for (Map.Entry<Object, Object> entry : prop.entrySet()) {
                // Both sides are trimmed, e.g. the line "key = value " stores key mapped to
                // "value".
                String key = entry.getKey().toString().trim();
                String value = entry.getValue().toString().trim();
                TPFSdk.getInstance().getTpfConfig().put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String readDefaultJson() {
        String js= FileUtils.readFile2String(resolveSdkPath("/auto_check_default.json"));
        // TextUtils.isEmpty treats null and "" alike, so either one yields null and loadDefault
        // leaves the cache untouched.
        if (TextUtils.isEmpty(js)) {
            return null;
        }
        return js;
    }


    private static String resolveSdkPath(String fileName) {
        // For example, "tpf_sdk.config" resolves to the external storage root's absolute path
        // followed by "/tpf_sdk.config".
        return Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+fileName;
    }


    private static void buildApiMap(ApiConfig config) {
        config.apiMap =new HashMap<>();
        // With a duplicate apiName, the later spec replaces the earlier one in the map, but both
        // stay in apis.
        for (ApiConfig.ApiSpec apiSpec : config.apis) {
            config.apiMap.put(apiSpec.apiName,apiSpec);
        }
    }

    private static ApiConfig.ApiSpec.CallbackSpec parseCallback(JSONObject callback) throws JSONException {
        ApiConfig.ApiSpec.CallbackSpec spec=new ApiConfig.ApiSpec.CallbackSpec();
        spec.callbackName = callback.getString("callbackName");
        // The explicit null fallback makes an absent key come back as null, which
        // AutoCheckActivity checks before adding CommonEventKey.
        spec.commonEventKey = callback.optString("commonEventKey", null);
        spec.errorCodes = parseErrorCodes(callback.getJSONArray("errorCodes"));
        spec.params = parseParams(callback.getJSONArray("params"));
        return spec;
    }

    private static List<ApiConfig.ApiSpec.CallbackSpec.ErrorCode> parseErrorCodes(JSONArray errorCodes) throws JSONException {
        List<ApiConfig.ApiSpec.CallbackSpec.ErrorCode> spec=new ArrayList<>();
        for (int i = 0; i < errorCodes.length(); i++) {
            JSONObject code = errorCodes.getJSONObject(i);
            ApiConfig.ApiSpec.CallbackSpec.ErrorCode errorCode=new ApiConfig.ApiSpec.CallbackSpec.ErrorCode();
            errorCode.code = code.getInt("code");
            errorCode.msg = code.getString("msg");
            spec.add(errorCode);
        }
        return spec;
    }

    private static ApiConfig.ApiSpec.Requirement parseRequirement(JSONObject obj) throws JSONException {
        JSONObject requirement = obj.getJSONObject("requirement");
        ApiConfig.ApiSpec.Requirement spec=new ApiConfig.ApiSpec.Requirement();
        spec.mustCall = requirement.getBoolean("mustCall");
        spec.msg = requirement.getString("msg");
        spec.params = parseParams(requirement.getJSONArray("params"));
        return spec;
    }

    private static List<ApiConfig.ApiSpec.ParamSpec> parseParams(JSONArray params) throws JSONException {
        List<ApiConfig.ApiSpec.ParamSpec> specs=new ArrayList<>();
        for (int i = 0; i < params.length(); i++) {
            JSONObject paramsObj = params.getJSONObject(i);
            ApiConfig.ApiSpec.ParamSpec paramsSpec=new ApiConfig.ApiSpec.ParamSpec();
            paramsSpec.field = paramsObj.getString("field");
            paramsSpec.type = paramsObj.getString("type");
            paramsSpec.allowEmpty = paramsObj.getBoolean("allowEmpty");
            paramsSpec.explain = paramsObj.getString("explain");
            // optString without a fallback returns "" for an absent key, so defaultValue is not
            // null; it seeds the editable callback values in AutoCheckActivity.
            paramsSpec.defaultValue = paramsObj.optString("defaultValue");
            specs.add(paramsSpec);
        }
        return specs;
    }

    /**
     * Properties are loaded before the rules file; a parse failure in the rules file leaves init
     * as a RuntimeException, while a properties failure does not.
     */
    public static void init(Context cxt){
        loadSdkConfig();
        loadDefault();
    }
    private static void loadDefault(){
        String raw= readDefaultJson();
        if (raw!=null) {
            cache = parseConfig(raw);
        }
    }
}
