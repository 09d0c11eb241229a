/*
 * Stand-in for the vivo union SDK's com.vivo.unionsdk.open.VivoRealNameInfoCallback.
 */
package com.vivo.unionsdk.open;

public interface VivoRealNameInfoCallback {
    void onGetRealNameInfoSucc(boolean isRealName, int age);

    void onGetRealNameInfoFailed();
}
