package com.telvonix.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.TPFSdkInnerApi;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.module.TPFAd;
import com.telvonix.sdk.vivo.GameHost;
import com.vivo.mobilead.unified.base.StandInAdView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// The ad containers live in the first activity (as in a game), so the loop over the types runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class VivoAdTest {

    @AfterClass
    public static void stopHost() {
        GameHost.stop();
    }

    private static StandInAdView shownAd(View v) {
        if (v instanceof StandInAdView && v.isShown()) {
            return (StandInAdView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            StandInAdView ad = shownAd(((ViewGroup) v).getChildAt(i));
            if (ad != null) {
                return ad;
            }
        }
        return null;
    }

    @Test
    public void eachAdTypeLoadsShowsAndCloses() throws Exception {
        GameHost h = GameHost.get();
        View decor = h.activity.getWindow().getDecorView();
        // splash 1, banner 2, interstitial 3, native 4, reward video 5, native template 8
        for (int type : new int[]{1, 2, 3, 4, 5, 8}) {
            h.results.clear();
            String ad = "{\"AdId\":\"pos" + type + "\",\"CpExtra\":\"cp" + type + "\"}";
            if (type == 4 || type == 8) {
                ViewGroup container = new VivoNativeAdContainer(h.activity);
                ((ViewGroup) h.activity.findViewById(android.R.id.content)).addView(container);
                TPFSdkInnerApi.loadAd(type, container, ad);
            } else {
                TPFSdkInnerApi.loadAd(type, ad);
            }
            if (type == 1) {
                // A splash shows as soon as it is ready; a skip completes and closes it.
                h.await("OnAdResult", 10031);
                shownAd(decor).performLongClick();
                h.await("OnAdResult", 10033);
            } else {
                JSONObject ready = h.await("OnAdResult", 10030);
                assertEquals("pos" + type, ready.getString("AdId"));
                assertEquals("cp" + type, ready.getString("CpExtra"));
                TPFSdkInnerApi.showAd(type, ad);
                h.await("OnAdResult", 10031);
                assertEquals(type == 3 || type == 5, shownAd(decor) == null);
                if (type == 3 || type == 5) {
                    if (type == 5) {
                        h.await("OnAdResult", 10034);
                    }
                    ShadowDialog.getLatestDialog().dismiss();
                } else {
                    TPFSdkInnerApi.closeAd(type, ad);
                }
            }
            h.await("OnAdResult", 10035);
            assertEquals(null, shownAd(decor));
            if (type == 5 || type == 8) {
                // Shown again after close: the ad is gone until the next load.
                TPFSdkInnerApi.showAd(type, ad);
                assertEquals("ad not load", h.await("OnAdResult", 10036).getString("ErrorMsg"));
            }
        }
    }

    @Test
    public void nativeAdsWaitForTheirLoadAndTheAdSdk() throws Exception {
        GameHost h = GameHost.get();
        ViewGroup container = new VivoNativeAdContainer(h.activity);
        ((ViewGroup) h.activity.findViewById(android.R.id.content)).addView(container);
        String ad = "{\"AdId\":\"early4\"}";
        for (int i = 0; i < 2; i++) {
            // Shown before the load answers, also the second time: an error, not the old ad.
            TPFSdkInnerApi.loadAd(4, container, ad);
            TPFSdkInnerApi.showAd(4, ad);
            assertEquals("ad not load", h.await("OnAdResult", 10036).getString("ErrorMsg"));
            h.await("OnAdResult", 10030);
            TPFSdkInnerApi.closeAd(4, ad);
            h.await("OnAdResult", 10035);
            h.results.clear();
        }
        // While the ad SDK's init has failed, a container load fails too and starts the init again.
        TPFSdkInfo config = TPFSdk.getInstance().getTpfConfig();
        String mediaId = config.getString("Vivo_Ad_AppID");
        config.put("Vivo_Ad_AppID", "");
        VivoAdSDK.getInstance().initSdk();
        GameHost.idle();
        config.put("Vivo_Ad_AppID", mediaId);
        TPFSdkInnerApi.loadAd(8, container, ad.replace('4', '8'));
        assertEquals("init fail", h.await("OnAdResult", 10037).getString("ErrorMsg"));
        TPFSdkInnerApi.loadAd(8, container, ad.replace('4', '8'));
        h.await("OnAdResult", 10030);
        // The ad module answers for the methods of its facade.
        assertTrue(TPFAd.getInstance().isSupportMethod("loadAd"));
    }

    @Test
    public void unknownAdsAndTypesFail() throws Exception {
        GameHost h = GameHost.get();
        String ad = "{\"AdId\":\"nope\"}";
        TPFSdkInnerApi.showAd(2, ad);
        assertEquals("ad not ready", h.await("OnAdResult", 10037).getString("ErrorMsg"));
        TPFSdkInnerApi.closeAd(2, ad);
        h.await("OnAdResult", 10038);
        h.results.clear();
        // A native ad needs the game's container; an empty position id fails the load.
        TPFSdkInnerApi.loadAd(4, ad);
        assertEquals("not support adType", h.await("OnAdResult", 10037).getString("ErrorMsg"));
        h.results.clear();
        TPFSdkInnerApi.loadAd(3, "{\"AdId\":\"\"}");
        assertEquals("empty position id", h.await("OnAdResult", 10037).getString("ErrorMsg"));
        assertEquals(1, h.results.size());
    }
}
