/*
 * Contract for realNameAuth on an extra string and for setting an auth host.
 */
package com.telvonix.sdk.facade;

public interface IAntiAddict extends IFacade {

    boolean realNameAuth(String sdkExtra);

    void setAuthHost(String authHost);

}
