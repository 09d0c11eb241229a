package com.telvonix.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.event.EventReporter;

import java.util.TimeZone;
import java.util.UUID;

/**
 * 设备信息；涉及隐私的标识只在同意隐私协议后读取
 */
public final class TPFDevice {

    private static final String TAG = "TPF.Device";
    private static final String SP_KEY_DEVICE_ID = "tpf_unique_device_id";

    private static volatile String uniqueDeviceId;

    private TPFDevice() {
    }

    /**
     * A random UUID made on first use and kept in SPUtils; never null. The flag does not change it.
     */
    public static String getUniqueDeviceId(boolean cache) {
        if (uniqueDeviceId == null) {
            synchronized (TPFDevice.class) {
                if (uniqueDeviceId == null) {
                    String id = SPUtils.getInstance().getString(SP_KEY_DEVICE_ID, null);
                    if (TextUtils.isEmpty(id)) {
                        id = UUID.randomUUID().toString();
                        SPUtils.getInstance().put(SP_KEY_DEVICE_ID, id);
                    }
                    uniqueDeviceId = id;
                }
            }
        }
        return uniqueDeviceId;
    }

    /**
     * No telephony id is read.
     */
    public static String getImei() {
        return "";
    }

    /**
     * "" before the privacy protocol is agreed.
     */
    public static String getAndroidId() {
        if (!TPFSdk.getInstance().isAgreeProtocol()) {
            return "";
        }
        String id = Settings.Secure.getString(TPFSdk.getInstance().getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getNetworkType() {
        return NetworkUtils.getNetworkType();
    }

    public static boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable();
    }

    /**
     * The OAID cached by the event reporter; null until one has arrived.
     */
    public static String getOAID() {
        return EventReporter.getOaid();
    }

    /**
     * Free bytes on the internal data partition.
     */
    public static long getInternalAvailableSize() {
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    /**
     * Shows the system soft input for the view that has focus. No result is reported, so the text
     * is only logged.
     */
    public static void showSoftInput(String text) {
        final Activity activity = TPFSdk.getInstance().getContext();
        TPFLog.d(TAG, "showSoftInput=" + text);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View view = activity.getCurrentFocus();
                if (view == null) {
                    view = activity.getWindow().getDecorView();
                }
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    public static String timezone() {
        return TimeZone.getDefault().getID();
    }
}
