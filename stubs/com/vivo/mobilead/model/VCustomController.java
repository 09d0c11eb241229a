/*
 * Stand-in for the vivo ad SDK's com.vivo.mobilead.model.VCustomController (what device data the SDK may use).
 */
package com.vivo.mobilead.model;

public abstract class VCustomController {
    public abstract boolean isCanUseLocation();

    public abstract VLocation getLocation();

    public abstract boolean isCanUsePhoneState();

    public abstract String getImei();

    public abstract boolean isCanUseWriteExternal();

    public abstract boolean isCanUseMac();

    public abstract boolean isCanUseIp();

    public abstract boolean isCanUseImsi();

    public abstract boolean isCanUseApplist();

    public abstract boolean isCanPersonalRecommend();
}
