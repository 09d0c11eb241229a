/*
 * Singleton that connects the vivo PushClient to TPFSdk and delivers the push reg ID.
 * registerActivity only installs an agree-protocol listener; init runs once the user agrees,
 * starting the client and turning push on, and a success state hands the client's reg ID to
 * onReceiveRegId. The game may ask for the ID through registerPushRegId before or after it
 * arrives, so both synchronized methods share regId and hasRegisterPushId, and the ID is posted to
 * TPFSdk once both sides are ready.
 */
package com.telvonix.sdk.push;

import android.app.Application;
import android.text.TextUtils;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.listen.TPFDefaultAgreeProtocolListener;
import com.telvonix.sdk.module.TPFEventAgent;
import com.telvonix.sdk.util.TPFLog;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;

class VivoPushSDK {

    private static final String TAG = "TPF.Vivo.Push";

    static final VivoPushSDK INSTANCE = new VivoPushSDK();

    /**
     * Set when registerPushRegId ran before any reg ID was known, so that a later arrival gets
     * posted.
     */
    private volatile boolean hasRegisterPushId;

    private volatile String regId;

    private VivoPushSDK() {
    }

    void registerActivity() {
        TPFSdk.getInstance().setAgreeProtocolListener(new TPFDefaultAgreeProtocolListener() {
            @Override
            public void onAgree() {
                init(TPFSdk.getInstance().getApplication());
            }
        });
    }


    private void onPushRegId(String regId) {
        TPFSdkInfo extra = new TPFSdkInfo();
        extra.put("CommonEventKey_PushRegId", regId);
        TPFSdk.getInstance().onCommonResult(0, "suc", "CommonEventKey_PushRegId", extra);
    }

    private void reportRegId(String regId) {
        TPFSdkInfo eventInfo = new TPFSdkInfo();
        eventInfo.put("eventId", "tpf_3002");
        eventInfo.put("eventType", "tpf_push_id");
        eventInfo.put("extra", regId);
        TPFEventAgent.eventReport("user_event", eventInfo);
    }

    /**
     * regId is stored before the config check, so a later registerPushRegId still posts it even
     * when this call only reports it. Any config value other than -1, including the default 0,
     * reports the ID as an event and skips posting.
     */
    private synchronized void onReceiveRegId(String regId) {
        this.regId = regId;
        if (-1 != TPFSdk.getInstance().getTpfConfig().getInt("tpf_payment_pattern", 0)) {
            reportRegId(regId);
            return;
        }
        if (hasRegisterPushId) {
            onPushRegId(regId);
        }
    }

    synchronized void registerPushRegId() {
        if (!TextUtils.isEmpty(regId)) {
            onPushRegId(regId);
        } else {
            hasRegisterPushId = true;
        }
    }

    /**
     * turnOnPush is still attempted when initialize throws, and only a listener state of 0 yields
     * a reg ID.
     */
    void init(final Application app) {
        try {
            TPFLog.d(TAG, "start init vivo push sdk, version: 3.0.0.4_484");
            // 初始化push
            PushClient.getInstance(app.getApplicationContext()).initialize();
        } catch (VivoPushException e) {
            TPFLog.e(TAG, "init vivo push sdk fail, reasonCode:" + e.getCode());
        }
        // 打开push开关
        PushClient.getInstance(app.getApplicationContext()).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                if (state == 0) {
                    String regId = PushClient.getInstance(app).getRegId();
                    TPFLog.d(TAG, "regId:" + regId);
                    onReceiveRegId(regId);
                } else {
                    TPFLog.w(TAG, "open push fail, state:" + state);
                }
            }
        });
    }
}
