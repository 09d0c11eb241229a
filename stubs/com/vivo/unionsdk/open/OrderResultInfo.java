/*
 * Stand-in for the vivo union SDK's com.vivo.unionsdk.open.OrderResultInfo (a pay result's order).
 */
package com.vivo.unionsdk.open;

public class OrderResultInfo {
    private final String transNo;

    OrderResultInfo(String transNo) {
        this.transNo = transNo;
    }

    public String getTransNo() {
        return transNo;
    }
}
