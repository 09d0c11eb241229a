/*
 * Stand-in for the vivo union SDK's com.vivo.unionsdk.open.VivoAccountCallback (sign-in results).
 */
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String userName, String openId, String authToken);

    void onVivoAccountLoginCancel();

    void onVivoAccountLogout(int result);
}
