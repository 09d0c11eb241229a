/*
 * Immutable holder for debug, log-upload and event-filter settings, set once through the
 * constructor and read through getters.
 */
package com.telvonix.sdk.bean;

import java.util.Set;

public final class Config {
    private final boolean logDebug;
    private final boolean sdkDebug;
    /**
     * Event names that may be reported; EventReporter.isEventEnabled treats a null set as allowing
     * every event.
     */
    private final Set<String> eventType;
    private final boolean uploadLog;

    /**
     * The argument order puts uploadLog third and the event set last, unlike the field order.
     */
    public Config(boolean logDebug, boolean sdkDebug, boolean uploadLog, Set<String> eventType) {
        this.logDebug = logDebug;
        this.sdkDebug = sdkDebug;
        this.eventType = eventType;
        this.uploadLog = uploadLog;
    }

    public Set<String> getEventType() {
        return eventType;
    }

    public boolean isLogDebug() {
        return logDebug;
    }

    public boolean isSdkDebug() {
        return sdkDebug;
    }

    public boolean isUploadLog() {
        return uploadLog;
    }
}
