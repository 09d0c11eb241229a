package com.telvonix.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellSignalStrength;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.listen.ITPFAgreeProtocolListener;
import com.telvonix.sdk.receiver.NetworkChangedReceiver;

import java.lang.reflect.Method;
import java.util.List;

public final class NetworkUtils {

    /**
     * Written from the telephony callback and read by getSignalStrengthLevel. Stays 0 until the
     * first callback, which cannot arrive before protocol agreement.
     */
    private static volatile int signalLevel;

    private NetworkUtils() {
    }

    /**
     * Null when there is no connectivity service, no active network, or the query throws.
     */
    private static NetworkInfo getActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager) TPFSdk.getInstance().getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        try {
            return cm.getActiveNetworkInfo();
        } catch (Exception e) {
            TPFLog.e("TPF.Network", "getActiveNetworkInfo Exception");
            return null;
        }
    }

    /**
     * CONNECTING also counts as connected.
     */
    private static boolean isEthernetConnected() {
        boolean result = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) TPFSdk.getInstance().getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }

            NetworkInfo ethNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
            if (ethNetworkInfo == null) {
                return false;
            }
            NetworkInfo.State state = ethNetworkInfo.getState();
            if (state == null) {
                return false;
            }
            if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                result = true;
            }
            return result;
        } catch (Exception e) {
            TPFLog.w("TPF.Network", "isEthernetException");
            return false;
        }
    }

    /**
     * Started only from the agreement callback in init. This class never unregisters the listener.
     */
    private static void listenCellSignal() {
        TelephonyManager telephonyManager = (TelephonyManager) TPFSdk.getInstance().getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(new CellStateListener(), PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }
    }

    @SuppressWarnings("ConstantConditions")
    public static boolean getMobileDataEnabled() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) TPFSdk.getInstance().getApplication().getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return false;
            }
            // API 26 adds the public isDataEnabled. Older versions call getDataEnabled
            // reflectively, and any failure reads as disabled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return telephonyManager.isDataEnabled();
            }
            Class tmClass = telephonyManager.getClass();
            Method method = tmClass.getDeclaredMethod("getDataEnabled");
            return (boolean) method.invoke(telephonyManager);
        } catch (Exception e) {
            TPFLog.w("TPF.Network", "getMobileDataEnabled Exception");
            return false;
        }
    }

    /**
     * 获取UA网络类型
     *
     * @return 0：unknown，1：Wifi，2：Mobile 网络
     */
    public static int getNetworkInfoType() {
        // Ethernet is reported as "wifi" and so maps to 1; "disconnect" maps to 0.
        switch (getNetworkType()) {
            case "2G":
            case "3G":
            case "4G":
            case "5G":
                return 2;
            case "wifi":
                return 1;
        }
        return 0;
    }

    public static String getNetworkType() {
        // Checked before the active network, so ethernet is reported as "wifi" and callers cannot
        // tell the two apart.
        if (isEthernetConnected()) {
            return "wifi";
        }
        NetworkInfo networkInfo = getActiveNetwork();
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (networkInfo.getSubtype()) {
                    //2G
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_GSM:
                        return "2G";
                    //3G
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        return "3G";
                    //4G
                    case TelephonyManager.NETWORK_TYPE_LTE:
                    // IWLAN is counted as 4G.
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                        return "4G";
                    case TelephonyManager.NETWORK_TYPE_NR:
                        return "5G";
                    // Unlisted subtypes fall back to the subtype name. An unrecognised name
                    // reports "disconnect" even though the network is connected.
                    default: {
                        String subtypeName = networkInfo.getSubtypeName();
                        if (subtypeName.equalsIgnoreCase("TD-SCDMA")
                                || subtypeName.equalsIgnoreCase("WCDMA")
                                || subtypeName.equalsIgnoreCase("CDMA2000")) {
                            return "3G";
                        } else {
                            return "disconnect";
                        }
                    }
                }
            }
        }
        return "disconnect";
    }

    @SuppressLint("MissingPermission")
    public static int getSignalStrengthLevel() {
        // Both paths yield levels 0 to 4. Ethernet, reported as wifi, has no signal and gives 0.
        int type = getNetworkInfoType();
        if (type == 1 && !isEthernetConnected()) {
            //wifi信号强度
            WifiManager wifiManager = (WifiManager) TPFSdk.getInstance().getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            int rssi = wifiManager.getConnectionInfo().getRssi();
            // Five levels map RSSI onto 0 to 4.
            return WifiManager.calculateSignalLevel(rssi, 5);
        } else if (type == 2) {
            // Cached cellular level; 0 until the listener has reported.
            return signalLevel;
        }
        return 0;
    }

    /**
     * Cell signal listening waits for protocol agreement, so signalLevel stays 0 before that.
     */
    public static void init() {
        TPFSdk.getInstance().setAgreeProtocolListener(new ITPFAgreeProtocolListener() {
            @Override
            public void onAgree() {
                NetworkUtils.listenCellSignal();
            }
        });
    }

    /**
     * Returns true if the internet connection is available.  Requires
     * android.permission.ACCESS_NETWORK_STATE.
     *
     * @return true if the network is available.
     */
    public static boolean isNetworkAvailable() {
        boolean result = false;
        try {
            NetworkInfo activeNetwork = getActiveNetwork();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                result = true;
            }
            return result;
        } catch (Exception e) {
            TPFLog.w("TPF.Network", "isNetworkAvailable Exception");
            return false;
        }
    }

    /**
     * 监听网络变化
     */
    public static void registerNetworkChange() {
        NetworkChangedReceiver.instance.register();
    }

    /**
     * 取消监听
     */
    public static void unRegisterNetworkChange() {
        NetworkChangedReceiver.instance.unregister();
    }

    private static final class CellStateListener extends PhoneStateListener {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            // From Q on, only the first reported cell's level is used. An empty list keeps the
            // previous value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                List<CellSignalStrength> signalStrengthList = signalStrength.getCellSignalStrengths();
                for (CellSignalStrength cellSignalStrength : signalStrengthList) {
                    signalLevel = cellSignalStrength.getLevel();
                    break;
                }
            } else {
                int level = signalStrength.getLevel();
                // Levels outside 0 to 4 are dropped, keeping the previous value.
                if (level < 0 || level > 4) {
                    return;
                }
                signalLevel = level;
            }
            TPFLog.d("TPF.Network", "cellularSignal=" + signalLevel);
        }
    }
}
