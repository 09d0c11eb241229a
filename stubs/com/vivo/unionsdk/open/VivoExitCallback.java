/*
 * Stand-in for the vivo union SDK's com.vivo.unionsdk.open.VivoExitCallback.
 */
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
