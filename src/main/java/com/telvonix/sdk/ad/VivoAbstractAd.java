/*
 * Base class for each Vivo ad format: subclasses implement load, show and destroy, and call the
 * package-private lifecycle helpers from their SDK listeners. Each helper logs, then funnels into
 * sendCallback. sendCallback builds a TPFSdkInfo with the error code and message, and a JSON
 * object with the position id, ad type, result text, error code, optional ad content and the
 * caller's CpExtra. It hands both to TPFSdk.onAdResult with a numeric result code. posId is shared
 * state that subclasses must set before any callback fires, because every report reads it.
 */
package com.telvonix.sdk.ad;

import android.view.ViewGroup;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.util.TPFLog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class VivoAbstractAd {
    static final String TAG = "TPF_VIVO_AD";
    /**
     * Set by subclasses in their constructor or loadAd; while it is null, org.json drops the AdId
     * key from the report.
     */
    String posId;

    public abstract void loadAd(TPFSdkInfo info);

    public abstract void showAd(TPFSdkInfo info);

    /**
     * No-op by default; VivoAdSDK.clickAd calls it only for an ad id it already holds.
     */
    public void click(){
    }

    public void close(TPFSdkInfo info){
    }

    public abstract void destroy();

    /**
     * Result codes used by these helpers: ready 10030, show 10031, click 10032, complete 10033,
     * reward 10034, close 10035, error 10036, load fail 10037.
     */
    void onReady(TPFSdkInfo bidInfo) {
        TPFLog.d(TAG, getAdType() + "ad ready");
        sendCallback(10030, "ad ready", 0, bidInfo);
    }

    /**
     * Same as the plain ready report, but ext is serialized into the AdContent field.
     */
    void onReady(TPFSdkInfo bidInfo, JSONObject ext) {
        TPFLog.d(TAG, getAdType() + "ad ready");
        sendCallback(10030, "ad ready", 0, bidInfo, ext);
    }

    void onShow(TPFSdkInfo adInfo) {
        TPFLog.d(TAG, getAdType() + "ad show");
        sendCallback(10031, "ad show", 0, adInfo);
    }

    void onClick(TPFSdkInfo adInfo) {
        TPFLog.d(TAG, getAdType() + "ad click");
        sendCallback(10032, "ad click", 0, adInfo);
    }

    void onComplete(TPFSdkInfo adInfo) {
        TPFLog.d(TAG, getAdType() + "ad complete");
        sendCallback(10033, "ad complete", 0, adInfo);
    }

    void onClose(TPFSdkInfo adInfo) {
        TPFLog.d(TAG, getAdType() + "ad close");
        sendCallback(10035, "ad close", 0, adInfo);
    }

    void onFail(String errMsg, int errCode, TPFSdkInfo adInfo) {
        TPFLog.e(TAG, getAdType() + "ad load fail:" + errMsg);
        sendCallback(10037, errMsg, errCode, adInfo);
    }

    void onError(String errMsg, int errCode, TPFSdkInfo adInfo) {
        TPFLog.e(TAG, getAdType() + "ad ad error:" + errMsg);
        sendCallback(10036, errMsg, errCode, adInfo);
    }

    void onReward(TPFSdkInfo adInfo){
        TPFLog.d(TAG, posId + " onReward");
        sendCallback(10034, "ad reward", 0, adInfo);
    }

    abstract int getAdType();

    private void sendCallback(int code, String msg, int errCode, TPFSdkInfo adInfo) {

        sendCallback(code, msg, errCode, adInfo, null);
    }

    /**
     * adInfo must be non-null, because its CpExtra is read unconditionally. The error code goes
     * into info as a string but into the JSON as an int. A JSONException only prints a trace, and
     * the partly filled object is still sent.
     */
    private void sendCallback(int code, String msg, int errCode, TPFSdkInfo adInfo, JSONObject ext) {
        TPFSdkInfo info = new TPFSdkInfo();
        info.put("SdkErrCode", Integer.toString(errCode));
        info.put("SdkErrMsg", msg);
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("AdId", posId);
            jsonObject.put("AdType",getAdType());
            jsonObject.put("AdResult", msg);
            jsonObject.put("SdkErrCode", errCode);
            if(ext!=null) {
                jsonObject.put("AdContent",ext.toString());
            }
            jsonObject.put("CpExtra",  adInfo.getString("CpExtra"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        TPFSdk.getInstance().onAdResult(code, msg, info, jsonObject);
    }

    /**
     * VivoAdSDK calls this before reloading an existing ad id with a new container; the base
     * version ignores it.
     */
    public void setAdContainer(ViewGroup container){
    }
}
