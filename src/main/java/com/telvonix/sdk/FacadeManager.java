/*
 * Creates and caches one facade object per integer type. On the first miss it reads the
 * type-to-class table from assets, then builds each class reflectively with the SDK's current
 * Activity. getInstance is a double-checked lazy singleton, and getFacade is synchronized so the
 * config load and each cache entry happen once.
 */
package com.telvonix.sdk;

import android.text.TextUtils;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.facade.IFacade;
import com.telvonix.sdk.util.TPFLog;
import com.telvonix.sdk.util.TPFUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Facade 管理器。tpf_facade.config (assets) 以十进制 facade 类型 id 为键、实现类名为值；
 * 每个已配置的 facade 只用其 (Activity) 构造函数创建一次，未配置的类型返回 null。
 */
public final class FacadeManager {
    private static final String TAG = "TPF.FacadeManager";
    /**
     * volatile, so the unlocked first check in getInstance sees a fully constructed instance.
     */
    private static volatile FacadeManager instance;

    private Map<String, String> facadeConfig;
    private final Map<Integer, IFacade> facades = new HashMap<>();

    private FacadeManager() {
    }

    public static FacadeManager getInstance() {
        if (instance == null) {
            synchronized (FacadeManager.class) {
                if (instance == null) {
                    instance = new FacadeManager();
                }
            }
        }
        return instance;
    }

    public synchronized IFacade getFacade(int type) {
        // containsKey is used instead of a null check, so a cached null for an unconfigured or
        // failed type is returned without another attempt.
        if (facades.containsKey(type)) {
            return facades.get(type);
        }
        if (facadeConfig == null) {
            // Read once, on the first miss, from the Application held by TPFSdk, so that
            // Application must already be set.
            facadeConfig = TPFUtil.getAssetPropConfig(TPFSdk.getInstance().getApplication(), TPFDefine.TPF_FACADE_CONFIG);
        }
        String className = facadeConfig.get(String.valueOf(type));
        IFacade facade = null;
        if (!TextUtils.isEmpty(className)) {
            try {
                // The class needs a public constructor taking an Activity; it receives TPFSdk's
                // current context, set by init or setContext.
                facade = (IFacade) Class.forName(className.trim())
                        .getConstructor(android.app.Activity.class)
                        .newInstance(TPFSdk.getInstance().getContext());
                TPFLog.d(TAG, "create facade " + type + ": " + className);
            } catch (Exception e) {
                // A missing class, a missing constructor or an exception from the constructor is
                // logged and leaves facade null.
                TPFLog.e(TAG, "create facade " + type + " fail: " + className, e);
            }
        }
        // The null result is cached too, so later calls for this type return null at once.
        facades.put(type, facade);
        return facade;
    }
}
