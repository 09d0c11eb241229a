/*
 * Stand-in for the vivo push SDK's com.vivo.push.IPushActionListener (0 means success).
 */
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
