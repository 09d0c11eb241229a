/*
 * Contract to start and stop listening for Bluetooth status.
 */
package com.telvonix.sdk.facade;

public interface IBluetooth extends IFacade{

    void startBluetoothStatusListen();

    void stopBluetoothStatusListen();

}
