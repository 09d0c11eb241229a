package com.telvonix.sdk.util;

import android.content.res.Resources;
import android.os.Build;

import com.telvonix.sdk.TPFSdk;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks the game language, persists it, and loads its string table from assets.
 */
public final class LocaleUtils {

    /**
     * The keys are the only ids setGameLanguage accepts. Each key picks the strings file for that
     * language.
     */
    private static final Map<String, String> localeFileNames

            = new HashMap<String, String>() {{
        put("zh-cn", "tpf_strings_cn.config");
        put("zh-tw", "tpf_strings_tw.config");
        put("en", "tpf_strings_en.config");
        put("ja", "tpf_strings_ja.config");
        put("ru", "tpf_strings_ru.config");
        put("fr", "tpf_strings_fr.config");
        put("de", "tpf_strings_de.config");
        put("pt", "tpf_strings_pt.config");
        put("es", "tpf_strings_es.config");
    }};

    /**
     * Null until loadLocaleConfig runs; localized() returns "" meanwhile.
     */
    private static Map<String, String> localeStrings;

    private static volatile LocaleConfig cachedConfig;

    private LocaleUtils() {

    }

    /**
     * Double-checked locking, so the asset is read at most once per process. Any failure (missing
     * file, bad JSON, missing key) caches DEFAULT and is not retried.
     */
    private static LocaleConfig getLocaleConfig() {
            if (cachedConfig == null) {
                synchronized (LocaleUtils.class) {
                    if (cachedConfig == null) {
                        String filePath = "SYResRoot" + File.separator + "RawBytes" + File.separator + "TPFLocalize" + File.separator + "LocalizationInfo.json";
                        try (InputStream in = TPFSdk.getInstance().getApplication().getAssets().open(filePath)) {
                            byte[] bytes = FileUtils.is2Bytes(in);
                            // Decoded with the platform default charset.
                            String data = new String(bytes);
                            TPFLog.d("TPF.Locale", "locale config=" + data);
                            JSONObject obj = new JSONObject(data);
                            String defaultId = obj.getString("DefaultlocalizationId");
                            String supportedIds = obj.getString("SupportedId");
                            cachedConfig = new LocaleConfig(defaultId, supportedIds);
                        } catch (Exception e) {
                            TPFLog.w("TPF.Locale", "locale config file not exist");
                            cachedConfig = LocaleConfig.DEFAULT;
                        }
                    }
                }
            }
        return cachedConfig;
    }

    private static Locale getSystemLocale() {
        // From API 24 the configuration holds a locale list; index 0 is the user's top preference.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            return Resources.getSystem().getConfiguration().locale;
        }
    }

    public static String getGameLanguage() {
        // A stored choice wins. The system locale is consulted only when nothing is stored yet,
        // and the result is then saved.
        String language = SPUtils.getInstance().getString("tpf_game_lang", null);
        if (language == null) {
            Locale systemLocale = getSystemLocale();
            String systemLanguage = systemLocale.getLanguage();
            // Only country CN maps to "zh-cn"; any other country, or none, maps to "zh-tw".
            if (systemLanguage.equals("zh")) {
                if ("CN".equalsIgnoreCase(systemLocale.getCountry())) {
                    systemLanguage = "zh-cn";
                } else {
                    systemLanguage = "zh-tw";
                }
            }
            LocaleConfig localeConfig = getLocaleConfig();
            TPFLog.d("TPF.Locale", "langConfig,default=" + localeConfig.defaultId + ",support=" + localeConfig.supportedIds);
            // Substring test on the raw SupportedId string, e.g. "ja" is found in "zh-cn,en,ja".
            // With DEFAULT's empty string nothing matches, so every language falls back to
            // "zh-cn".
            if (!localeConfig.supportedIds.contains(systemLanguage)) {
                systemLanguage = localeConfig.defaultId;
            }
            SPUtils.getInstance().put("tpf_game_lang", systemLanguage);
            return systemLanguage;
        } else {
            return language;
        }
    }

    public static String getGameLanguageSupported() {
        return getLocaleConfig().supportedIds;
    }

    /**
     * msg is either a JSON object keyed by language id or plain text. Text that does not parse, or
     * lacks the current language key, is returned unchanged.
     */
    public static String getLocaleRespMsg(String msg) {
        if (msg == null) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(msg);
            return jsonObject.getString(LocaleUtils.getGameLanguage());
        } catch (JSONException e) {
            TPFLog.w("TPF.Locale", "not locale msg=" + msg);
            return msg;
        }
    }

    public static void loadLocaleConfig() {
        String lang = LocaleUtils.getGameLanguage();
        // An id missing from localeFileNames gives a null file name here.
        String fileName = localeFileNames.get(lang);
        localeStrings = TPFUtil.getAssetPropConfig(TPFSdk.getInstance().getApplication(), fileName);
    }

    public static String localized(String id) {
        String r = "";
        if (localeStrings != null && localeStrings.containsKey(id)) {
            r = localeStrings.get(id);
        }
        return r;
    }

    /**
     * Ignored unless lang is a known id different from the current one. Reading the current id may
     * itself persist a system-derived language first.
     */
    public static void setGameLanguage(String lang) {
        String originLang = LocaleUtils.getGameLanguage();
        if (localeFileNames.containsKey(lang) && !lang.equals(originLang)) {
            SPUtils.getInstance().put("tpf_game_lang", lang);
            LocaleUtils.loadLocaleConfig();
        }
    }

    private static final class LocaleConfig {
        static final LocaleConfig DEFAULT = new LocaleConfig("zh-cn", "");

        String defaultId;
        String supportedIds;

        LocaleConfig(String defaultId, String supportedIds) {
            this.defaultId = defaultId;
            this.supportedIds = supportedIds;
        }
    }
}
