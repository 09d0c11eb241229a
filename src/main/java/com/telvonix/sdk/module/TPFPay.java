/*
 * Singleton front for payment through the inherited mFacade. It covers placing orders; querying
 * orders, order lists and product details; confirming orders; resuming consumable and
 * non-consumable orders; and reading or setting pre-pay and real-name info. Each method gates on
 * isSupportMethod with its own name constant, and a refusal returns false, an empty string or
 * nothing. The do... methods and the resume methods return true once the facade call is made, not
 * its outcome, while confirmOrder, queryOrder and queryOrderList return the facade's own boolean.
 * pay posts the facade call to the main thread.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IPay;

import java.util.List;

/**
 * 支付模块
 */
public final class TPFPay extends TPFAbsModule<IPay> {
    public static final String METHOD_NAME_PAY = "pay";
    public static final String METHOD_NAME_RESUME_ORDER = "resumeOrders";
    public static final String METHOD_NAME_RESUME_CONSUME_ORDER = "resumeConsumeOrders";
    public static final String METHOD_NAME_QUERY_ORDER = "queryOrder";
    public static final String METHOD_NAME_PAY_REAL_NAME_INFO = "payRealNameInfo";
    public static final String METHOD_NAME_PRE_PAY_INFO = "payInfo";
    public static final String METHOD_NAME_QUERY_ORDER_LIST = "queryOrderList";
    public static final String METHOD_NAME_DO_QUERY_ORDER_LIST = "doQueryOrderList";
    public static final String METHOD_NAME_DO_QUERY_PRODUCT_DETAIL = "doQueryProductDetail";
    public static final String METHOD_NAME_CONFIRM_ORDER = "orderQueryConfirm";
    public static final String METHOD_NAME_DO_CONFIRM_ORDER = "doConfirmOrder";
    public static final String METHOD_NAME_DO_QUERY_ORDER = "doQueryOrder";

    private static volatile TPFPay instance;

    private TPFPay() {
    }

    public static TPFPay getInstance() {
        if (instance == null) {
            synchronized (TPFPay.class) {
                if (instance == null) {
                    instance = new TPFPay();
                }
            }
        }
        return instance;
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_PAY;
    }

    /**
     * Checks the orderQueryConfirm support name, while doConfirmOrder checks doConfirmOrder, so
     * the facade enables the two separately.
     */
    public boolean confirmOrder(TPFSdkInfo param) {
        if (!isSupportMethod(METHOD_NAME_CONFIRM_ORDER)) return false;
        return mFacade.confirmOrder(param);
    }

    /**
     * true means only that the request was passed on, since the facade call returns nothing here.
     */
    public boolean doConfirmOrder(TPFSdkInfo param) {
        if (!isSupportMethod(METHOD_NAME_DO_CONFIRM_ORDER)) return false;
        mFacade.doConfirmOrder(param);
        return true;
    }

    public boolean doQueryOrder(final TPFSdkInfo param) {
        if (!isSupportMethod(METHOD_NAME_DO_QUERY_ORDER)) return false;
        mFacade.doQueryOrder(param);
        return true;
    }

    public boolean doQueryOrderList(TPFSdkInfo param) {
        if (!isSupportMethod(METHOD_NAME_DO_QUERY_ORDER_LIST)) return false;
        mFacade.doQueryOrderList(param);
        return true;
    }

    /**
     * When refused, the failure is still reported through TPFSdk.onCommonResult with code -1 under
     * the CommonEventKey_Query_Product_Details key, so a refused call still produces a result on
     * that key.
     */
    public void doQueryProductDetails(String productIds) {
        if (isSupportMethod(METHOD_NAME_DO_QUERY_PRODUCT_DETAIL)) {
            mFacade.doQueryProductDetails(productIds);
        } else {
            TPFSdk.getInstance().onCommonResult(-1, "not support method", "CommonEventKey_Query_Product_Details", null);
        }
    }

    public String getPayInfo() {
        if (!isSupportMethod(METHOD_NAME_PRE_PAY_INFO)) return "";
        return mFacade.getPrePayInfo();
    }

    /**
     * Shares the payRealNameInfo support name with setRealNameInfo, so reading and writing are
     * enabled or refused together.
     */
    public String getPayRealNameInfo() {
        if (!isSupportMethod(METHOD_NAME_PAY_REAL_NAME_INFO)) return "";
        return mFacade.getRealNameInfo();
    }

    /**
     * Returns true as soon as the call is queued for the main thread, so the pay outcome is not
     * known here. payData is captured by reference, so changes made before the Runnable runs are
     * seen by the facade.
     */
    public boolean pay(final TPFSdkInfo payData) {
        if (!isSupportMethod(METHOD_NAME_PAY)) return false;
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.pay(payData);
            }
        });
        return true;
    }

    public boolean queryOrder(TPFSdkInfo queryInfo) {
        if (!isSupportMethod(METHOD_NAME_QUERY_ORDER)) return false;
        return mFacade.queryOrder(queryInfo);
    }

    public boolean queryOrderList(TPFSdkInfo queryInfo) {
        if (!isSupportMethod(METHOD_NAME_QUERY_ORDER_LIST)) return false;
        return mFacade.queryOrderList(queryInfo);
    }

    public boolean resumeConsumableOrders() {
        if (!isSupportMethod(METHOD_NAME_RESUME_CONSUME_ORDER)) return false;
        mFacade.resumeConsumableOrders();
        return true;
    }

    /**
     * localOrders is handed to the facade as given; no copy is made here.
     */
    public boolean resumeNonConsumableOrders(List<String> localOrders) {
        if (!isSupportMethod(METHOD_NAME_RESUME_ORDER)) return false;
        mFacade.resumeNonConsumableOrders(localOrders);
        return true;
    }

    /**
     * A refused call drops the value silently, with no return to show that it was not stored.
     */
    public void setRealNameInfo(String payRealNameInfo) {
        if (!isSupportMethod(METHOD_NAME_PAY_REAL_NAME_INFO)) return;
        mFacade.setRealNameInfo(payRealNameInfo);
    }
}
