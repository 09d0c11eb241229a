/*
 * Contract for location, line distance from a string, and live weather.
 */
package com.telvonix.sdk.facade;

public interface IGeography extends IFacade{

    void getLocation();

    boolean isLocationEnable();

    float getLineDistance(String tpfSdkInfo);

    void getLiveWeather();

}
