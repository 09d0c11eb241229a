/*
 * Starts and stops Bluetooth status listening through the facade of type FACADE_TYPE_BLUETOOTH.
 * Each call is forwarded only when isSupportMethod approves its own method-name constant, and it
 * is silently ignored otherwise.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.facade.IBluetooth;

/**
 * 蓝牙component
 *
  */
public class TPFBluetooth extends TPFAbsModule<IBluetooth> {
    private static volatile TPFBluetooth instance;

    private TPFBluetooth() {
    }

    /**
     * 获取蓝牙单例实例
     *
     * @return 蓝牙单例实例
     */
    public static TPFBluetooth getInstance() {
        if (instance == null) {
            synchronized (TPFBluetooth.class) {
                if (instance == null) {
                    instance = new TPFBluetooth();
                }
            }
        }
        return instance;
    }

    // ###################################### API NAME ###################################

    /**
     * 开启蓝牙状态变化监听。
     */
    private static final String METHOD_NAME_START_BLUETOOTH_STATUS_LISTEN = "startBluetoothStatusListen";

    /**
     * 停止蓝牙状态变化监听。
     */
    private static final String METHOD_NAME_STOP_BLUETOOTH_STATUS_LISTEN = "stopBluetoothStatusListen";

    // ###################################### API NAME END ###################################

    // ###################################### API ###################################

    /**
     * 开启蓝牙状态变化监听。
     */
    public void startBluetoothStatusListen() {
        // isSupportMethod is false while mFacade is null, so calling this before init has no
        // effect.
        if (!isSupportMethod(METHOD_NAME_START_BLUETOOTH_STATUS_LISTEN)) {
            return;
        }
        mFacade.startBluetoothStatusListen();
    }

    /**
     * 停止蓝牙状态变化监听。
     */
    public void stopBluetoothStatusListen() {
        // Stop is gated on its own method name, so a facade may support start without stop.
        if (!isSupportMethod(METHOD_NAME_STOP_BLUETOOTH_STATUS_LISTEN)) {
            return;
        }
        mFacade.stopBluetoothStatusListen();
    }

    // ###################################### API END ###################################

    @Override
    protected int getType() {
        // The inherited init uses this id to fetch the facade into mFacade.
        return TPFDefine.FACADE_TYPE_BLUETOOTH;
    }
}
