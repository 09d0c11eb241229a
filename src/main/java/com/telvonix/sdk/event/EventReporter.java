/*
 * Static entry point through which the SDK reports events. Each report method builds a payload
 * with EventBuilder and hands it to EventDispatcher, either to send now or, for custom events,
 * only to store. It also holds shared state for the event package: the upload config from
 * setUploadConfig, an OAID cached from the device callback, and a map of custom params.
 * setUploadConfig must run before any push, because getMaxCount, getUploadToken and
 * getUploadEndpoint read that config without a null check.
 */
package com.telvonix.sdk.event;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.listen.IOaidUpdater;
import com.telvonix.sdk.listen.TPFDefaultActivityListener;
import com.telvonix.sdk.module.TPFOaid;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class EventReporter {
    private static UploadConfig uploadConfig;
    /**
     * Empty until the OAID callback in reportAppStart runs; volatile, because the callback may run
     * on another thread.
     */
    private static volatile String oaid = "";
    /**
     * A ConcurrentHashMap, so a null key or value throws.
     */
    private static final Map<String, String> customParams = new ConcurrentHashMap<>();

    public static String getUploadToken() {
        return uploadConfig.getToken();
    }

    public static void putCustomParam(String key, String value) {
        customParams.put(key, value);
    }

    public static String getOaid() {
        return oaid;
    }

    public static void startSession() {
        EventDispatcher.instance.startHeartbeat();
    }

    static int getMaxCount() {
        return uploadConfig.getMaxCount();
    }

    public static void reportRegister() {
        EventDispatcher.instance.sendEvent(EventBuilder.buildEvent("register"));
    }

    public static void flushEvents() {
        EventDispatcher.instance.pushEvents();
    }

    public static void reportAppStart() {
        // With OAID support, app_start waits for the callback so that it carries the OAID;
        // otherwise it is sent at once with an empty oaid.
        if (TPFOaid.getInstance().isSupportMethod("")) {
            TPFOaid.getInstance().getOAID(new IOaidUpdater() {
                @Override
                public void onOaidUpdate(String oaid) {
                    EventReporter.oaid = oaid;
                    // If the callback never runs, no app_start event is sent on this path.
                    EventDispatcher.instance.sendEvent(EventBuilder.buildEvent("app_start"));
                }
            });
        } else {
            EventDispatcher.instance.sendEvent(EventBuilder.buildEvent("app_start"));
        }
    }

    public static void pauseSession() {
        EventDispatcher.instance.pause();
    }

    /**
     * Stores the config, starts repeating pushes at its interval, and ties heartbeat pausing to
     * activity resume and pause; each call adds another push schedule.
     */
    public static void setUploadConfig(UploadConfig config) {
        uploadConfig = config;
        EventDispatcher.instance.schedulePush(config);
        TPFSdk.getInstance().setActivityListener(new TPFDefaultActivityListener() {
            @Override
            public void onResume() {
                EventDispatcher.instance.resume();
            }

            @Override
            public void onPause() {
                EventDispatcher.instance.pause();
            }
        });
    }


    public static boolean isEventEnabled(String eventType) {
        // logout is checked under the name login, so one login entry enables both.
        String type = "logout".equals(eventType) ? "login" : eventType;
        final Set<String> eventSet = TPFSdk.getInstance().getSdkConfig().getEventType();
        // A null set from the SDK config enables every event.
        return eventSet == null || eventSet.contains(type);
    }

    static String getCustomParam(String key) {
        // Returns null when the key was never set.
        return customParams.get(key);
    }

    public static void clearCustomParams() {
        customParams.clear();
    }

    public static void reportUserEvent(TPFSdkInfo info) {
        EventDispatcher.instance.sendEvent(EventBuilder.buildEventFromInfo("user_event", info));
    }

    static String getUploadEndpoint() {
        return uploadConfig.getEndpoint();
    }

    public static void reportLoginTrack(TPFSdkInfo info) {
        EventDispatcher.instance.sendEvent(EventBuilder.buildEventFromInfo("login_track", info));
    }

    public static void reportLogin(boolean success) {
        EventDispatcher.instance.sendEvent(EventBuilder.buildLoginEvent(success));
    }


    public static void reportTrade(String event, String context) {
        EventDispatcher.instance.sendEvent(EventBuilder.buildTradeEvent(event, context));
    }

    public static void reportAd(TPFSdkInfo info) {
        EventDispatcher.instance.sendEvent(EventBuilder.buildAdEvent(info));
    }

    public static void reportCustomEvent(String event, String context) {
        // Custom events are stored but not posted, so they reach the server only through a batch
        // push.
        EventDispatcher.instance.storeEvent(EventBuilder.buildCustomEvent(event, context));
    }


}
