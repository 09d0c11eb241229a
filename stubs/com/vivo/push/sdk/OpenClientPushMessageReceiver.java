/*
 * Stand-in for the vivo push SDK's com.vivo.push.sdk.OpenClientPushMessageReceiver. onReceive hands an
 * intent with a "regId" extra to onReceiveRegId, any other to onNotificationMessageClicked with the
 * "skipType" extra (0 when absent).
 */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String regId = intent.getStringExtra("regId");
        if (regId != null) {
            onReceiveRegId(context, regId);
        } else {
            onNotificationMessageClicked(context, new UPSNotificationMessage(intent.getIntExtra("skipType", 0)));
        }
    }

    public void onReceiveRegId(Context context, String regId) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }
}
