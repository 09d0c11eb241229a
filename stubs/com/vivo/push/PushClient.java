/*
 * Stand-in for the vivo push SDK's com.vivo.push.PushClient. turnOnPush always succeeds (state 0, later on
 * the main looper) and registers the app under an id derived from its package; getRegId answers that id
 * once push is on, null before.
 */
package com.vivo.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.push.util.VivoPushException;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushClient {
    private static PushClient instance;
    private final Context context;
    private String regId;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    public void initialize() throws VivoPushException {
        // Nothing to connect to: the stand-in has no push service.
    }

    public void turnOnPush(final IPushActionListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            regId = UUID.nameUUIDFromBytes(("vivo-push:" + context.getPackageName()).getBytes(StandardCharsets.UTF_8))
                    .toString().replace("-", "");
            listener.onStateChanged(0);
        });
    }

    public String getRegId() {
        return regId;
    }
}
