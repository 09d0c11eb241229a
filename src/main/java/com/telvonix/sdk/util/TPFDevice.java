/*
 * Collects device facts for the SDK from Build, Settings, StatFs, TimeZone, NetworkUtils and
 * EventReporter. After the first call, the device id is cached in a static field, so later calls
 * skip the preferences. The Android ID is gated on TPFSdk's privacy flag, while brand, model,
 * version, timezone and storage are read directly. showSoftInput is the one UI path: it builds a
 * dialog on the UI thread and returns the typed text through TPFSdk.onCommonResult.
 */
package com.telvonix.sdk.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.telvonix.sdk.R;
import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFParamKey;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.event.EventReporter;
import com.telvonix.sdk.util.inputfilter.CharFilter;

import java.util.TimeZone;
import java.util.UUID;

/**
 * 设备信息；涉及隐私的标识只在同意隐私协议后读取
 */
public final class TPFDevice {

    private static final String TAG = "TPF.Device";
    /**
     * The preference key under which the generated UUID persists across launches.
     */
    private static final String SP_KEY_DEVICE_ID = "tpf_unique_device_id";

    /**
     * volatile so the double-checked setup below hands other threads a fully written id.
     */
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
                    // A stored id wins; TextUtils.isEmpty also treats a stored "" as missing and
                    // replaces it.
                    String id = SPUtils.getInstance().getString(SP_KEY_DEVICE_ID, null);
                    if (TextUtils.isEmpty(id)) {
                        id = UUID.randomUUID().toString();
                        // put uses apply, so the id is held in memory at once and written to disk
                        // later.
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
        // The flag is checked on every call, so the id is returned as soon as the protocol becomes
        // agreed.
        if (!TPFSdk.getInstance().isAgreeProtocol()) {
            return "";
        }
        String id = Settings.Secure.getString(TPFSdk.getInstance().getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Settings.Secure.getString can return null; that is mapped to "" so callers always
        // receive a string.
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
        // getAvailableBytes counts the bytes usable by apps; for example, 2 GiB free gives
        // 2147483648.
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    /**
     * Shows the input dialog of TPFSdkInnerApi.showInput on the current activity, with the
     * keyboard up. Its finish button closes it and reports the typed text.
     */
    public static void showSoftInput(String text) {
        // Read before posting, so the dialog attaches to whichever activity TPFSdk held when this
        // was called.
        final Activity activity = TPFSdk.getInstance().getContext();
        // The text is wrapped in a TPFSdkInfo, from which the TEXT and TYPES values are read
        // below.
        final TPFSdkInfo info = new TPFSdkInfo(text);
        TPFLog.d(TAG, "showSoftInput=" + text);
        // The dialog must be created on the UI thread, whatever thread the caller is on.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.tpf_sdk_fragment_input_dialog);
                // ALWAYS_VISIBLE raises the keyboard as soon as the dialog window takes focus.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                final EditText editText = dialog.findViewById(R.id.edit_text);
                // Pre-fills the field with the TEXT value from the input.
                editText.setText(info.getString(TPFParamKey.TEXT));
                // TYPES picks which character classes CharFilter lets through; setFilters replaces
                // any filters set in the layout.
                editText.setFilters(new CharFilter.Builder().allowTypes(info.getString(TPFParamKey.TYPES)).build().getFilters());
                dialog.findViewById(R.id.finish_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissed first so the dialog is gone before the result is reported.
                        dialog.dismiss();
                        TPFSdkInfo result = new TPFSdkInfo();
                        // The text is read when the button is clicked, so it is what passed the
                        // filters.
                        result.put(TPFParamKey.TEXT, editText.getText().toString());
                        // Code 0 with "success" under the soft-input key; only the finish button
                        // reports, so a dialog closed any other way sends nothing.
                        TPFSdk.getInstance().onCommonResult(0, "success", TPFParamKey.COMMON_EVENT_KEY_SOFT_INPUT, result);
                    }
                });
                dialog.show();
            }
        });
    }

    public static String timezone() {
        // A zone ID such as "Asia/Shanghai", not an offset such as "+08:00".
        return TimeZone.getDefault().getID();
    }
}
