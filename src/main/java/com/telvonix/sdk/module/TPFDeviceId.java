/*
 * Returns the device id from the facade of type FACADE_TYPE_DEVICE, loaded by the inherited init.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.facade.IDevice;

/**
 * 离线 SDK 获取设备 ID 接口
 *
 * @Title: TPFDeviceId
  */
public class TPFDeviceId extends TPFAbsModule<IDevice> {

    private volatile static TPFDeviceId instance;

    public static TPFDeviceId getInstance() {
        if (instance == null) {
            synchronized (TPFDeviceId.class) {
                if (instance == null) {
                    instance = new TPFDeviceId();
                }
            }
        }
        return instance;
    }

    public String getDeviceId() {
        // Yields an empty string when no facade is loaded or the facade rejects the query.
        if (!isSupportMethod("")) {
            return "";
        }
        return mFacade.getDeviceId();
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_DEVICE;
    }
}
