/*
 * Stand-in for the vivo union SDK's com.vivo.unionsdk.open.DynamicShortcutsCallback.
 */
package com.vivo.unionsdk.open;

public interface DynamicShortcutsCallback {
    void onDynamicShortcutsStatus(int status);
}
