/*
 * Wraps a string-keyed HashMap of loosely typed values, filled from a JSON object, a JSON string
 * or a string map, and read back through typed getters. Every numeric and boolean getter goes
 * through getString. getString turns the stored value into text with String.valueOf and, when a
 * companion key plus "_encrypt" exists, first decrypts it with TPFSdk's secret key. get, getJson
 * and getJsonArray return the raw stored object instead. toJson copies raw values into a new
 * JSONObject.
 */
package com.telvonix.sdk.constant;

import android.text.TextUtils;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.util.EncryptUtils;
import com.telvonix.sdk.util.TPFLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TPFSdkInfo {
    private static final String TAG = "TPFSdkInfo";
    /**
     * Entries keep the type they arrived with. JSON input leaves numbers, booleans, nested
     * JSONObject or JSONArray values and JSONObject.NULL, while the map constructor stores
     * Strings.
     */
    private final Map<String, Object> configs = new HashMap<>();

    public TPFSdkInfo() {
    }

    public TPFSdkInfo(JSONObject jsonObject) {
        this();
        try {
            // A null object gives an empty instance. On a JSONException, any entries already
            // copied are kept.
            if (null == jsonObject) {
                traverseJson(new JSONObject());
            } else {
                traverseJson(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public TPFSdkInfo(String inputStr) {
        this();
        JSONObject json;
        try {
            // Null or empty text gives an empty instance. Unparseable text is only logged and also
            // leaves the instance empty, because parsing fails before any entry is copied.
            if (!TextUtils.isEmpty(inputStr)) {
                json = new JSONObject(inputStr);
            } else {
                json = new JSONObject();
            }
            traverseJson(json);
        } catch (JSONException e) {
            TPFLog.w(TAG, "traverse json error, check the inputStr:" + inputStr
                + ", error:" + e.getMessage());
        }
    }

    public TPFSdkInfo(Map<String, String> args) {
        this();
        // A null map leaves the instance empty.
        if (null != args) {
            for (String key : args.keySet()) {
                put(key, args.get(key));
            }
        }
    }

    /**
     * 检查是否存在对应键值
     *
     * @param key 键信息
     * @return 存在返回true, 不存在则为false
     */
    public boolean contains(String key) {
        return configs.containsKey(key);
    }

    // 若存在 key + "_encrypt" 标记，则用SDK密钥解密取值
    private String decryptKey(String key) {
        // Callers check containsKey first, so a key stored with a null value becomes the text
        // "null" here.
        String originValue = String.valueOf(configs.get(key));
        String encryptKey = key + "_encrypt";
        // Only the presence of the marker matters, not its value. For example,
        // {"Token":"abc","Token_encrypt":false} still decrypts "abc".
        return configs.containsKey(encryptKey)
            ? EncryptUtils.decrypt(originValue, TPFSdk.getInstance().getSecretKey())
            : originValue;
    }

    /**
     * 根据键值进行取值
     *
     * @param key 键
     * @return 对应键值, 未找到则为null
     */
    public Object get(String key) {
        // The value comes back undecrypted and in its stored type.
        if (configs.containsKey(key)) {
            return configs.get(key);
        }
        return null;
    }

    /**
     * 根据键值进行取值
     *
     * @param key 键
     * @return 对应键值, 未找到则为false
     */
    public Boolean getBoolean(String key) {
        String value = getString(key);
        // Only text equal to "true", ignoring case, gives true. An absent key, "1" or "yes" all
        // give false.
        return value != null ? Boolean.parseBoolean(value) : false;
    }

    /**
     * 根据键值进行取值
     *
     * @param key 键
     * @return 对应键值, 未找到则为null
     */
    public Byte getByte(String key) {
        String value = getString(key);
        // Present text that is non-numeric or out of range throws NumberFormatException. For
        // example, "200" exceeds the byte maximum of 127.
        return value == null ? null : Byte.parseByte(value);
    }

    /**
     * 根据键值进行取值
     *
     * @param key 键
     * @return 对应键值, 未找到则为null
     */
    public Double getDouble(String key) {
        String value = getString(key);
        // A JSON integer 3 is stored as a number, becomes the text "3", and parses to 3.0.
        return value == null ? null : Double.parseDouble(value);
    }

    /**
     * 根据键值进行取值
     *
     * @param key 键
     * @return 对应键值, 未找到则为null
     */
    public Float getFloat(String key) {
        String value = getString(key);
        return value == null ? null : Float.parseFloat(value);
    }

    /**
     * 根据键值进行取值
     *
     * @param key 键
     * @return 对应键值, 未找到或无法解析则为null
     */
    public Integer getInt(String key) {
        String value = getString(key);
        try {
            // Integer.parseInt(null) also throws NumberFormatException, so an absent key ends here
            // as null too. "12.5" and "abc" give null, while "007" gives 7.
            return Integer.parseInt(value);
        } catch (NumberFormatException ignored) {
            return null;
        }

    }

    /**
     * 根据键值进行取值
     *
     * @param key 键
     * @return 对应键值, 未找到则为空JSONObject
     */
    public JSONObject getJson(String key) {
        Object value = get(key);
        // The stored instance itself is returned, so edits to it reach this container. Text
        // holding JSON is not parsed; it yields a fresh empty object whose edits are lost.
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        return new JSONObject();
    }

    /**
     * 根据键值进行取值
     *
     * @param key 键
     * @return 对应键值, 未找到则为空JSONArray
     */
    public JSONArray getJsonArray(String key) {
        Object value = get(key);
        if (value instanceof JSONArray) {
            return (JSONArray) value;
        }
        return new JSONArray();
    }

    /**
     * 根据键值进行取值
     *
     * @param key 键
     * @return 对应键值, 未找到则为null
     */
    public Long getLong(String key) {
        String value = getString(key);
        // Unlike getInt, unparseable text throws here instead of returning null.
        return value == null ? null : Long.parseLong(value);
    }

    /**
     * 根据键值进行取值
     *
     * @param key 键
     * @return 对应键值, 未找到则为null
     */
    public Short getShort(String key) {
        String value = getString(key);
        return value == null ? null : Short.parseShort(value);
    }

    /**
     * 根据键值进行取值
     *
     * @param key 键
     * @return 对应键值, 未找到则为null
     */
    public String getString(String key) {
        return getString(key, null);
    }

    /**
     * 根据键值进行取值
     *
     * @param key          键
     * @param defaultValue 当key对应的value不存在时，返回默认value
     * @return 输出key对应的value，或者dafaultValue
     */
    public String getString(String key, String defaultValue) {
        // The default applies only to an absent key. A key stored with null returns "null".
        if (configs.containsKey(key)) {
            return decryptKey(key);
        }
        return defaultValue;
    }

    /**
     * 根据键值进行取值
     *
     * @param key          键
     * @param defaultValue 当key对应的value不存在时，返回默认value
     * @return 输出key对应的value，或者dafaultValue
     */
    public int getInt(String key, int defaultValue) {
        Integer i = getInt(key);

        // The default also covers values that are present but unparseable, because getInt(key)
        // returns null for them.
        return i != null ? i.intValue() : defaultValue;
    }

    /**
     * 更新数据值
     *
     * @param key   键
     * @param value 值
     */
    public void put(String key, Object value) {
        // Overwrites any earlier value. Storing K plus "_encrypt" makes later string reads of K
        // decrypt it.
        configs.put(key, value);
    }

    public void remove(String key) {
        configs.remove(key);
    }

    /**
     * 转换为json格式数据
     *
     * @return json格式数据
     */
    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            for (String key : configs.keySet()) {
                // Values are copied raw, so encrypted values stay encrypted.
                result.put(key, configs.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A single failing put discards the whole result. toString turns this null into "".
            return null;
        }
        return result;
    }

    @Override
    public String toString() {
        JSONObject json = toJson();
        return json != null ? json.toString() : "";
    }

    void traverseJson(JSONObject json) throws JSONException {
        Iterator<String> keys = json.keys();

        while (keys.hasNext()) {
            // Only top-level keys are copied, and they overwrite entries with the same name.
            // Nested objects and arrays are stored as they are.
            String key = keys.next();
            Object value = json.get(key);
            configs.put(key, value);
        }

    }
}
