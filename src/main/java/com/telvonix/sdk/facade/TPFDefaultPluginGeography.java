/*
 * No-op IGeography: no location or weather is fetched, location is reported disabled, and distance
 * is 0.
 */
package com.telvonix.sdk.facade;

import android.app.Activity;

public class TPFDefaultPluginGeography implements IGeography {

    public TPFDefaultPluginGeography(Activity activity) {

    }

    @Override
    public void getLocation() {

    }

    @Override
    public boolean isLocationEnable() {
        return false;
    }

    @Override
    public float getLineDistance(String tpfSdkInfo) {
        // 0 for any input string, including null or unparsable text.
        return 0;
    }

    @Override
    public void getLiveWeather() {

    }

    @Override
    public boolean isSupportMethod(String method) {
        return false;
    }
}
