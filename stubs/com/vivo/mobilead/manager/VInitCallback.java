/*
 * Stand-in for the vivo ad SDK's com.vivo.mobilead.manager.VInitCallback (the vendor spells "suceess").
 */
package com.vivo.mobilead.manager;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface VInitCallback {
    void suceess();

    void failed(VivoAdError error);
}
