/*
 * Stand-in for the vivo push SDK's com.vivo.push.model.UPSNotificationMessage (a clicked notification).
 */
package com.vivo.push.model;

public class UPSNotificationMessage {
    private final int skipType;

    public UPSNotificationMessage(int skipType) {
        this.skipType = skipType;
    }

    public int getSkipType() {
        return skipType;
    }

    @Override
    public String toString() {
        return "UPSNotificationMessage{skipType=" + skipType + "}";
    }
}
