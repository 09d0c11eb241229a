/*
 * No-op IPay: boolean payment and order calls return false, info getters return empty strings, and
 * the void queries, confirmations and resumptions do nothing.
 */
package com.telvonix.sdk.facade;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFSdkInfo;

import java.util.List;

public class TPFDefaultPay implements IPay {

    public TPFDefaultPay(Activity activity) {

    }

    @Override
    public boolean pay(TPFSdkInfo tpfSdkInfo) {
        return false;
    }

    @Override
    public boolean confirmOrder(TPFSdkInfo tpfSdkInfo) {
        return false;
    }

    @Override
    public boolean queryOrder(TPFSdkInfo tpfSdkInfo) {
        return false;
    }

    @Override
    public boolean queryOrderList(TPFSdkInfo tpfSdkInfo) {
        return false;
    }

    @Override
    public String getRealNameInfo() {
        return "";
    }

    /**
     * The value is discarded, so getRealNameInfo still returns an empty string after
     * setRealNameInfo("x").
     */
    @Override
    public void setRealNameInfo(String realNameInfo) {

    }

    @Override
    public String getPrePayInfo() {
        return "";
    }

    /**
     * Named productId here though IPay names it tpfSdkInfo, since Java does not require matching
     * parameter names.
     */
    @Override
    public void doQueryProductDetails(String productId) {

    }

    /**
     * The list is never read, so null and empty lists behave the same.
     */
    @Override
    public void resumeNonConsumableOrders(List<String> productIds) {

    }

    @Override
    public void resumeConsumableOrders() {

    }

    @Override
    public void doQueryOrder(TPFSdkInfo tpfSdkInfo) {

    }

    @Override
    public void doQueryOrderList(TPFSdkInfo tpfSdkInfo) {

    }

    @Override
    public void doConfirmOrder(TPFSdkInfo tpfSdkInfo) {

    }

    @Override
    public boolean isSupportMethod(String method) {
        return false;
    }
}
