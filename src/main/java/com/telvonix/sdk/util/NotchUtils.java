package com.telvonix.sdk.util;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.util.notch.compat.NotchCompat;

public class NotchUtils {

    private static int[] getNotchSize() {
        return NotchCompat.getInstance().getNotchSize(TPFSdk.getInstance().getContext());
    }

    private static boolean hasNotch() {
        return NotchCompat.getInstance().hasNotch(TPFSdk.getInstance().getContext());
    }

    /**
     * Serialises notchState and notchHeight. The height is element 0 of the size array and is read
     * even when there is no notch.
     */
    public static String getNotchInfo() {
        boolean notchState = NotchUtils.hasNotch();
        int notchHeight = NotchUtils.getNotchSize()[0];
        TPFSdkInfo tpfSdkInfo = new TPFSdkInfo();
        tpfSdkInfo.put("notchState", notchState);
        tpfSdkInfo.put("notchHeight", notchHeight);
        return tpfSdkInfo.toString();
    }
}
