/*
 * Builds the JSON payload for each kind of analytics event. Most builders make an event-specific
 * context object and pass it to attachCommonFields, which wraps it in an envelope of app, channel,
 * version, time and source fields and adds user, server, device and network fields to the context.
 * buildCustomEvent builds its own envelope from caller JSON and fills only the device fields that
 * are missing. On a JSON error the builders print the trace and return what they have, an empty
 * object, or null for custom events.
 */
package com.telvonix.sdk.event;

import android.content.Context;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.net.login.TPFLogin;
import com.telvonix.sdk.util.NetworkUtils;
import com.telvonix.sdk.util.TPFDevice;
import com.telvonix.sdk.util.TPFUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class EventBuilder {

    /**
     * Produces the envelope plus the common context, with no event-specific fields.
     */
    static JSONObject buildEvent(String event) {
        return attachCommonFields(event, new JSONObject());
    }

    /**
     * Parses context as TPFSdkInfo. For coin_trade and item_trade carrying a TradeType key, it
     * maps known keys to short names; otherwise the context JSON is used as given.
     */
    static JSONObject buildTradeEvent(String event, String context) {
        final TPFSdkInfo info = new TPFSdkInfo(context);
        JSONObject customEvent = new JSONObject();
        try {
            switch (event) {
                case "coin_trade":
                    // Coin trades add a coin id and coin amount on top of the fields that
                    // item_trade uses.
                    if (info.contains("TradeType")) {
                        customEvent.put("type", info.getString("TradeType"));
                        customEvent.put("orderId", info.getString("OrderId"));
                        customEvent.put("tag", info.getString("TradeTag"));
                        customEvent.put("free", info.getInt("Free"));
                        customEvent.put("acType", info.getInt("AccountType"));
                        customEvent.put("coinId", info.getString("CoinId"));
                        customEvent.put("coinAmount", info.getLong("CoinAmount"));
                        customEvent.put("itemId", info.getString("PropId"));
                        customEvent.put("itemAmount", info.getLong("PropAmount"));
                        customEvent.put("balanceAmount", info.getLong("BalanceAmount"));
                    } else {
                        // Without TradeType the raw context must itself parse as JSON, or the
                        // catch returns an empty object.
                        customEvent = new JSONObject(context);
                    }
                    break;
                case "item_trade":
                    if (info.contains("TradeType")) {
                        customEvent.put("type", info.getString("TradeType"));
                        customEvent.put("orderId", info.getString("OrderId"));
                        customEvent.put("tag", info.getString("TradeTag"));
                        customEvent.put("free", info.getInt("Free"));
                        customEvent.put("acType", info.getInt("AccountType"));
                        customEvent.put("itemId", info.getString("PropId"));
                        customEvent.put("itemAmount", info.getLong("PropAmount"));
                        customEvent.put("balanceAmount", info.getLong("BalanceAmount"));
                    } else {
                        customEvent = new JSONObject(context);
                    }
                    break;
                default:

                    // Any other event name takes the caller's JSON unchanged as its context.
                    customEvent = new JSONObject(context);
                    break;
            }
            JSONObject eventJson = attachCommonFields(event, customEvent);
            // Replaces the envelope's "tpfsdk" source, so events built here are tagged as client
            // events.
            eventJson.put("source", "client");
            return eventJson;

        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * The context comes from info.toJson(), so the caller's keys are kept, and common fields with
     * the same name overwrite them.
     */
    static JSONObject buildEventFromInfo(String event, TPFSdkInfo info) {
        return attachCommonFields(event, info.toJson());
    }

    static JSONObject buildHeartbeat() {
        // Custom params stored under "heart" become the heartbeat context; if parsing fails for
        // any reason, including no stored value, an empty context is used.
        String custom = EventReporter.getCustomParam("heart");
        JSONObject json;
        try {
            json = new JSONObject(custom);
        } catch (Exception e) {
            json = new JSONObject();
        }
        return attachCommonFields("heart", json);
    }

    public static JSONObject buildLoginEvent(boolean success) {
        JSONObject json = new JSONObject();
        // The login outcome is encoded as type 0 for success and 1 for failure.
        int type = success ? 0 : 1;
        try {
            json.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return attachCommonFields("login", json);
    }

    static JSONObject buildAdEvent(TPFSdkInfo info) {
        JSONObject adEvent = new JSONObject();
        try {
            adEvent.put("adtype", info.getString("AdType"));
            // method, adpos, adevent and adscene are fixed values; only the ad type, ad id, error
            // code and result text come from info.
            adEvent.put("method", "1");
            adEvent.put("ad", info.getString("AdId"));
            adEvent.put("adpos", "0");
            adEvent.put("adevent", "0");
            adEvent.put("adscene", "0");
            String errCode = info.getString("SdkErrCode");
            // An error code of -1 is sent as tpf_-1; any other code is copied as it is.
            if ("-1".equals(errCode)) {
                adEvent.put("adresult", "tpf_-1");
            } else {
                adEvent.put("adresult", errCode);
            }
            adEvent.put("extra", info.getString("AdResult"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return attachCommonFields("ad", adEvent);
    }

    /**
     * Returns a new envelope holding eventJson under "context" and changes eventJson in place, so
     * the caller's object gains the common fields.
     */
    private static JSONObject attachCommonFields(String event, JSONObject eventJson) {
        JSONObject json = new JSONObject();
        try {
            // Top-level fields
            json.put("appId", TPFSdk.getInstance().getAppIDEx());
            json.put("channelId", TPFSdk.getInstance().getGameChannelId());
            json.put("version", TPFUtil.getAppVersion());
            json.put("event", event);
            json.put("source", "tpfsdk");
            // The event time is taken when the payload is built, not when it is stored or sent.
            json.put("ettime", System.currentTimeMillis());
            json.put("sversion", "2.5.19");
            json.put("timeZone", TPFDevice.timezone());
            // The context is attached before its common fields are added; because it is the same
            // object, the later puts still appear in the envelope.
            json.put("context", eventJson);

            // Context section
            eventJson.put("userId", TPFLogin.getInstance().getUserId());
            eventJson.put("serverId", TPFLogin.getInstance().getGameInfo().zoneId);
            eventJson.put("deviceId", TPFDevice.getUniqueDeviceId(true));
            eventJson.put("deviceInfo", TPFDevice.getSystemModel());
            eventJson.put("osInfo", TPFDevice.getDeviceBrand());
            eventJson.put("androidId", TPFDevice.getAndroidId());
            eventJson.put("imei", TPFDevice.getImei());
            eventJson.put("opInfo", "android_" + TPFDevice.getSystemVersion());
            // Network text is the network type and the mobile-data flag joined by an underscore.
            eventJson.put("net", NetworkUtils.getNetworkType() + "_" + NetworkUtils.getMobileDataEnabled());
            // idfv takes TPFDevice's OAID, while oaid takes the value EventReporter cached from
            // its OAID callback, which stays empty until that callback runs.
            eventJson.put("idfv", TPFDevice.getOAID());
            eventJson.put("oaid", EventReporter.getOaid());
            // context内部的adId字段
            eventJson.put("adId", TPFSdk.getInstance().getAdId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Builds its own envelope with source client, the app version code as text, and ettime taken
     * from the caller's context when present. It returns null if the context is not JSON or the
     * package lookup fails; user and server fields are not added.
     */
    public static JSONObject buildCustomEvent(String event, String context) {
        TPFSdk sdk = TPFSdk.getInstance();
        Context appContext = sdk.getApplication();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appId", sdk.getAppIDEx());
            jsonObject.put("channelId", sdk.getGameChannelId());
            jsonObject.put("version", "" + sdk.getApplication().getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionCode);
            jsonObject.put("event", event);
            jsonObject.put("source", "client");
            JSONObject contextJson = new JSONObject(context);
            // optLong keeps a caller-supplied time, so ettime 1000 in the context gives ettime
            // 1000 in the envelope; without one, the current time is used.
            jsonObject.put("ettime", contextJson.optLong("ettime", System.currentTimeMillis()));
            fillDeviceFields(contextJson);
            jsonObject.put("context", contextJson);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fills only the device fields that are missing or JSON null, so caller values win; net,
     * adChannel and packageId are always overwritten.
     */
    private static void fillDeviceFields(JSONObject context) throws JSONException {
        final TPFSdk sdk = TPFSdk.getInstance();
        if (context.isNull("deviceId")) {
            context.put("deviceId", TPFDevice.getUniqueDeviceId(true));
        }
        if (context.isNull("deviceInfo")) {
            context.put("deviceInfo", TPFDevice.getSystemModel());
        }
        if (context.isNull("osInfo")) {
            context.put("osInfo", TPFDevice.getDeviceBrand());
        }
        if (context.isNull("androidId")) {
            context.put("androidId", TPFDevice.getAndroidId());
        }
        if (context.isNull("imei")) {
            context.put("imei", TPFDevice.getImei());
        }
        if (context.isNull("opInfo")) {
            // Unlike attachCommonFields, opInfo here is the bare system version without the
            // android_ prefix, and net comes from TPFDevice rather than NetworkUtils.
            context.put("opInfo", TPFDevice.getSystemVersion());
        }
        context.put("net", TPFDevice.getNetworkType());
        // context内部的adChannel字段
        context.put("adChannel", sdk.getSubChannelID());
        // context内部的packageId字段
        context.put("packageId", sdk.getAdId());
    }

}
