/*
 * Payment contract: boolean pay and order confirm or query calls sit beside void doConfirmOrder,
 * doQueryOrder and doQueryOrderList, plus real-name and pre-pay info strings and order resumption.
 */
package com.telvonix.sdk.facade;

import com.telvonix.sdk.constant.TPFSdkInfo;

import java.util.List;

public interface IPay extends IFacade {

    boolean pay(TPFSdkInfo tpfSdkInfo);

    boolean confirmOrder(TPFSdkInfo tpfSdkInfo);

    boolean queryOrder(TPFSdkInfo tpfSdkInfo);

    boolean queryOrderList(TPFSdkInfo tpfSdkInfo);

    String getRealNameInfo();

    void setRealNameInfo(String realNameInfo);

    String getPrePayInfo();

    /**
     * Takes a String, and TPFDefaultPay names this parameter productId.
     */
    void doQueryProductDetails(String tpfSdkInfo);

    void resumeNonConsumableOrders(List<String > productIds);

    void resumeConsumableOrders();

    void doQueryOrder(TPFSdkInfo tpfSdkInfo);

    void doQueryOrderList(TPFSdkInfo tpfSdkInfo);

    void doConfirmOrder(TPFSdkInfo tpfSdkInfo);

}
