/*
 * Wraps a native ad request and turns its response into data plus a bound view. loadAd builds a
 * VivoNativeAd for posId, adding wxAppId when it is set, and starts a request. Its listener keeps
 * the first non-null NativeResponse in adItem and sends it through onAdReady, which packs the
 * image, icon, title, description, app status and one logo entry into a JSONObject for onReady.
 * showAd then registers adItem on the container. adState is shared by loadAd, showAd, close and
 * the listener, and gates each step: CLOSED blocks showing and makes a late onADLoaded drop its
 * result.
 */
package com.telvonix.sdk.ad;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.util.ResourceUtils;
import com.telvonix.sdk.util.TPFLog;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VivoNativeAdImpl extends VivoAbstractAd {
    private static final String TAG = "TPF_VIVO_AD_NATIVE";
    /**
     * Measured against the gap since lastLoadAdCallTs. For example, a second loadAd 1500 ms after
     * the first while LOADING fails and returns without starting a request, because 1500 < 2000.
     */
    private static final long TIMEOUT_MS = 2000;        // 2s内再次调用loadAd视为重复调用

    private VivoNativeAd mVivoNativeAd = null;
    /**
     * Response from the last onADLoaded, or the one passed to onClick. It is null until a load
     * answers, and showAd reports "ad not load" while it is null.
     */
    protected NativeResponse adItem = null;
    protected ViewGroup mNativeAdContainer;
    /**
     * Wall-clock milliseconds of the last loadAd that went on to start a request. It is reset to 0
     * in the branch that forces CLOSED.
     */
    private long lastLoadAdCallTs = 0;
    /**
     * Starts as CLOSED. loadAd sets LOADING and showAd sets SHOWING. close, onAdClose, onNoAD and
     * an onADLoaded without a usable response set CLOSED.
     */
    public AdState adState;

    protected enum AdState {
        LOADING, SHOWING, CLOSED
    }

    public VivoNativeAdImpl(String posId, ViewGroup adContainer) {
        this.posId = posId;
        this.mNativeAdContainer = adContainer;
        this.adState = AdState.CLOSED;
    }

    @Override
    public void setAdContainer(ViewGroup adContainer) {
        this.mNativeAdContainer = adContainer;
    }

    @Override
    public void loadAd(TPFSdkInfo adInfo) {
        TPFLog.d(TAG, "loadAd");
        // When LOADING or SHOWING and at least 2000 ms have passed, the else branch reports onFail
        // but does not return. For example, SHOWING with the last call 3000 ms ago sends onFail,
        // then starts a fresh load below.
        if(this.adState != AdState.CLOSED) {
            // 不处于加载/展示状态，或距上次调用loadAd不足2s，视为重复调用，返回失败，并打印警告日志
            if (!(this.adState == AdState.LOADING || this.adState == AdState.SHOWING)
                    || (System.currentTimeMillis() - lastLoadAdCallTs < TIMEOUT_MS)) {
                String errMsg = "repeatedly call showAd when last ad not close yet";
                TPFLog.w(TAG, errMsg);
                super.onFail(errMsg, -1, adInfo);
                return;
            } else {
                // 如果是在加载/已经展示状态下调用loadAd，并且调用时间已经超过2s，那么认为调用了loadAd，重置LastLoadAdCallTs为0，
                // 并返回失败，并打印警告日志
            	String errMsg = "invoke loadAd method to often";
                TPFLog.w(TAG, errMsg);
                this.adState = AdState.CLOSED;
                this.lastLoadAdCallTs = 0;
                super.onFail(errMsg, -1, adInfo);
            }
        }
        // Hides the container and drops the previous loader before a new one is built.
        destroy();
        // The previous response is dropped, so showAd cannot bind it before this load answers.
        adItem = null;
        this.adState = AdState.LOADING;
        // Set only here, after the repeat checks, so a rejected call does not move the 2000 ms
        // window.
        lastLoadAdCallTs = System.currentTimeMillis();
        NativeAdParams.Builder builder = new NativeAdParams.Builder(posId);
        if (!TextUtils.isEmpty(VivoAdSDK.wxAppId)) {
            builder.setWxAppId(VivoAdSDK.wxAppId);
        }
        // The listener captures this call's adInfo, so every event from this request is reported
        // with it.
        mVivoNativeAd = new VivoNativeAd(TPFSdk.getInstance().getContext(), builder.build(), new NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeResponse> ads) {
                TPFLog.d(TAG, "onADLoaded");
                // Uses the same lock as showAd and close. If a close finished before this check,
                // the loaded result is ignored and no callback is sent.
                synchronized (VivoNativeAdImpl.this) {
                    if(adState == AdState.CLOSED) {
                        TPFLog.d(TAG, "原生广告已被游戏关闭，不再显示");
                        return;
                    }
                }
                boolean ok = false;
                if(ads != null && ads.size() > 0) {
                    // Each element is written to adItem in turn. If every element is null, adItem
                    // ends null and ok stays false.
                    for(int i = 0, len = ads.size(); i < len; i++) {
                        adItem = ads.get(i);
                        if(adItem != null) {
                            ok = true;
                            break;
                        }
                    }
                }
                if(ok) {
                    try {
                        // An exception from onAdReady, such as one thrown inside onReady, is only
                        // logged. The state stays LOADING and no failure is reported.
                        onAdReady(adInfo);
                    } catch (Exception e) {
                        TPFLog.e(TAG, "onAdReady exception: " + e.toString());
                    }
                } else {
                    TPFLog.d(TAG, "没有可用的广告");
                    adState = AdState.CLOSED;
                    // Failure code 1003 covers a null or empty list and a list holding only nulls.
                    VivoNativeAdImpl.super.onFail("NOADReturn", 1003, adInfo);
                    destroy();
                }
            }

            @Override
            public void onNoAD(AdError error) {
                TPFLog.d(TAG, "onNoAD:" + error.toString());
                adState = AdState.CLOSED;
                VivoNativeAdImpl.super.onFail("no ad, " + error.getErrorMsg(), error.getErrorCode(), adInfo);
                destroy();
            }

            @Override
            public void onClick(NativeResponse element) {
                TPFLog.d(TAG, "onAdClick");
                if(element != null) {
                    // The clicked response replaces adItem, so a later showAd binds that one.
                    adItem = element;
                }
                VivoNativeAdImpl.super.onClick(adInfo);
            }

            @Override
            public void onAdShow(NativeResponse element) {
                TPFLog.d(TAG, "onAdShow");
                VivoNativeAdImpl.super.onShow(adInfo);
            }

            @Override
            public void onAdClose() {
                TPFLog.d(TAG, "onAdClose");
                // Unlike close, this does not call destroy, so the container's visibility is left
                // as it is.
                adState = AdState.CLOSED;
                VivoNativeAdImpl.super.onClose(adInfo);
            }
        });
        mVivoNativeAd.loadAd();
    }

    @Override
    public void showAd(TPFSdkInfo adInfo) {
		// CLOSED also covers a load that never started. With LOADING and no answer yet, adItem is
		// null and the error path below runs.
		synchronized (this) {
			// CLOSED means not loaded or already closed by the game; return silently with no
			// callback. While the load has not answered yet, adItem is null and onError "ad not
			// load" is reported.
			if (this.adState == AdState.CLOSED) {
				TPFLog.i(TAG, "原生广告已被游戏关闭，不再显示");
				return;
			}
			if (adItem == null) {
				super.onError("ad not load", -1, adInfo);
				return;
			}
			this.adState = AdState.SHOWING;
			// The container is made visible before the response is bound to it.
			mNativeAdContainer.setVisibility(View.VISIBLE);

			adItem.bindLogoView(null);
			View clickView;
			// The resource name is turned into an id by ResourceUtils.getIdByName and looked up
			// inside the container. Without the key, clickView is null.
			if (adInfo.contains("ClickableViewName")) {
				clickView = mNativeAdContainer.findViewById(ResourceUtils
						.getIdByName(adInfo.getString("ClickableViewName")));
			} else {
				clickView = null;
			}
			// The cast needs the container to be a VivoNativeAdContainer; any other ViewGroup
			// throws ClassCastException here.
			adItem.registerView((VivoNativeAdContainer) mNativeAdContainer, clickView);
		}
    }

    @Override
    public void destroy() {
        TPFLog.d(TAG, "destroy nativeAd");
        // Needs a non-null container. It does not clear adItem or adState; callers set the state
        // themselves.
        mNativeAdContainer.setVisibility(View.GONE);
        if(mVivoNativeAd != null) {
        	mVivoNativeAd = null;
        }
    }

    public void onAdReady(TPFSdkInfo adInfo) {
        TPFLog.d(TAG, "onAdReady");
        TPFLog.d(TAG, "onAdReady: adItem.getAdType() = " + adItem.getAdType());
        // The type only chooses a log line; the JSON sent to onReady is the same for every type.
        if (adItem.getAdType() == 1) { // 网址
            TPFLog.d(TAG, "网址类广告");
        } else if (adItem.getAdType() == 2) { // 应用下载
            TPFLog.d(TAG, "应用下载类广告");
        } else if (adItem.getAdType() == 3) { // 快应用
            TPFLog.d(TAG, "快生态类广告");
        } else {
            TPFLog.d(TAG, "未知类广告");
        }
        JSONObject extraInfo = new JSONObject();
        try {
            List<String> imgUrlList = adItem.getImgUrl();
            // Only the first image URL is passed on, and only if the list is non-empty and that
            // entry is non-null.
            if( imgUrlList != null && !imgUrlList.isEmpty() && imgUrlList.get(0) != null) {
                extraInfo.put("ImgUrl", imgUrlList.get(0));
            }
            extraInfo.put("IconUrl", adItem.getIconUrl());
            extraInfo.put("Title", adItem.getTitle());
            extraInfo.put("Desc", adItem.getDesc());
            extraInfo.put("AppStatus", adItem.getAPPStatus());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addAdLogo(extraInfo);
        super.onReady(adInfo, extraInfo);
    }

    /**
     * Adds exactly one entry, the first one available in this order: AdLogo as base64 PNG,
     * AdMarkUrl, AdMarkText, AdTag, else a fixed AdTag text. Any exception is printed and leaves
     * extraInfo without a logo entry.
     */
    private void addAdLogo(JSONObject extraInfo) {
        try {
            if(adItem.getAdLogo() != null){
                extraInfo.put("AdLogo", bitmap2Base64(adItem.getAdLogo()));
            }else if (!TextUtils.isEmpty(adItem.getAdMarkUrl())){
                extraInfo.put("AdMarkUrl", adItem.getAdMarkUrl());
            }else if (!TextUtils.isEmpty(adItem.getAdMarkText())){
                extraInfo.put("AdMarkText", adItem.getAdMarkText());
            }else if (!TextUtils.isEmpty(adItem.getAdTag())){
                extraInfo.put("AdTag", adItem.getAdTag());
            }else{
                //以上都没有，默认显示AdTag=广告
                extraInfo.put("AdTag", "广告");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void close(TPFSdkInfo posInfo) {
        TPFLog.d(TAG, "close ad");
        super.onClose(posInfo);
        this.adState = AdState.CLOSED;
        destroy();
    }

    /**
     * Returns an empty string for a null bitmap or an IOException. PNG is lossless, so the quality
     * value 100 has no effect. Base64.DEFAULT inserts line breaks into the output.
     */
    public static String bitmap2Base64(Bitmap bitmap){
        String result = "";
        if(bitmap != null){
            ByteArrayOutputStream outputStream = null;
            try {
                outputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
                byte[] byteArray = outputStream.toByteArray();
                result = Base64.encodeToString(byteArray, Base64.DEFAULT);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing a ByteArrayOutputStream again has no effect, so this second flush and
                // close repeat the earlier ones harmlessly.
                try {
                    if(outputStream != null) {
                        outputStream.flush();
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    @Override
    int getAdType() {
        // Native type constant that the base class can use to tell this wrapper apart.
        return TPFDefine.TPF_AD_TYPE_NATIVE;
    }
}
