/*
 * Wraps one private SharedPreferences file behind a singleton built on first use. The file is
 * opened through TPFSdk's Application the first time getInstance runs, so TPFSdk must already hold
 * its Application by then. Reads pass the caller's default through; string writes are always
 * asynchronous, and int writes can be synchronous.
 */
package com.telvonix.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.telvonix.sdk.TPFSdk;

/**
 * SDK 本地存储（SharedPreferences "tpf_sdk_sp"）
 */
public final class SPUtils {

    /**
     * volatile lets the double-checked creation in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile SPUtils instance;
    private final SharedPreferences sp;

    private SPUtils() {
        // Opened once and kept for the life of the singleton, so each later call reuses the same
        // preferences object.
        sp = TPFSdk.getInstance().getApplication().getSharedPreferences("tpf_sdk_sp", Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        if (instance == null) {
            synchronized (SPUtils.class) {
                if (instance == null) {
                    instance = new SPUtils();
                }
            }
        }
        return instance;
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public void put(String key, String value) {
        // apply returns before the disk write finishes, but reads in this process see the new
        // value at once.
        sp.edit().putString(key, value).apply();
    }

    /**
     * commit writes synchronously; otherwise the write is applied in the background.
     */
    public void putInt(String key, int value, boolean commit) {
        SharedPreferences.Editor editor = sp.edit().putInt(key, value);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
