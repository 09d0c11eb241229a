/*
 * Broadcast receiver that watches connectivity broadcasts and posts the network type to TPFSdk
 * under CommonEventKey_Network_State_Change, but only when it differs from the last type seen.
 * register and unregister always act on the shared instance with the application context, whatever
 * object they are called on.
 */
package com.telvonix.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.util.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkChangedReceiver extends BroadcastReceiver {


    /**
     * Last reported type; starting at -1 means the first broadcast reports unless NetworkUtils
     * also returns -1.
     */
    private int networkType = -1;


    public static final NetworkChangedReceiver instance = new NetworkChangedReceiver();

    private void reportNetworkChange() {
        TPFSdkInfo extra = new TPFSdkInfo();
        JSONObject networkState = new JSONObject();
        try {
            networkState.put("NetworkType", networkType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        extra.put("Extra", networkState);
        TPFSdk.getInstance().onCommonResult(0, "success", "CommonEventKey_Network_State_Change", extra);
    }

    public void register() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        TPFSdk.getInstance().getApplication().registerReceiver(instance, filter);
    }

    public void unregister() {
        // Android throws IllegalArgumentException if the receiver is not currently registered, so
        // register must have run first.
        TPFSdk.getInstance().getApplication().unregisterReceiver(instance);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            int infoType = NetworkUtils.getNetworkInfoType();
            if (networkType == infoType) {
                return;
            }
            networkType = infoType;
            reportNetworkChange();
        }

    }
}
