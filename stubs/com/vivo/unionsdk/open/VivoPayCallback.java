/*
 * Stand-in for the vivo union SDK's com.vivo.unionsdk.open.VivoPayCallback (billing result).
 */
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
    void onVivoPayResult(int code, OrderResultInfo info);
}
