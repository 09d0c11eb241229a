/*
 * Passes weather, location and distance queries to the facade of type
 * FACADE_TYPE_PLUGIN_GEOGRAPHY, all on the caller's thread. Each method asks isSupportMethod with
 * an empty method name, so one check gates every call. On rejection each returns a neutral value:
 * nothing, false, or 0.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.facade.IGeography;

public final class TPFPluginGeography extends TPFAbsModule<IGeography> {
    private static volatile TPFPluginGeography instance;

    private TPFPluginGeography() {
    }

    public static TPFPluginGeography getInstance() {
        if (instance == null) {
            synchronized (TPFPluginGeography.class) {
                if (instance == null) {
                    instance = new TPFPluginGeography();
                }
            }
        }
        return instance;
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_PLUGIN_GEOGRAPHY;
    }

    /**
     * 获取天气
     */
    public void getLiveWeather() {
        if (!isSupportMethod("")) {
            return;
        }
        mFacade.getLiveWeather();
    }

    /**
     * 定位功能是否可用
     *
     * @return 是否可用
     */
    public boolean isLocationEnable() {
        if (!isSupportMethod("")) {
            return false;
        }
        return mFacade.isLocationEnable();
    }

    /**
     * 获取定位
     */
    public void getLocation() {
        if (!isSupportMethod("")) {
            return;
        }
        mFacade.getLocation();
    }

    /**
     * 获取直线距离
     */
    public float getLineDistance(String locInfo) {
        if (!isSupportMethod("")) {
            // 0 is also what a caller gets when the facade is not supported, so that case cannot
            // be told apart from a real distance of zero.
            return 0;
        }
        return mFacade.getLineDistance(locInfo);
    }
}
