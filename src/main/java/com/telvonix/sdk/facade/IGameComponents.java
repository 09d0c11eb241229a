/*
 * Contract to show and close web content and to fetch customer-service config.
 */
package com.telvonix.sdk.facade;

public interface IGameComponents extends IFacade {

    void showWeb(String tpfSdkInfo);

    void closeWeb();

    void getCustomerServiceConfig();

}
