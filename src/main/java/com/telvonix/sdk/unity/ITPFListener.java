/*
 * A callback with one method that delivers an event name together with its JSON string payload.
 */
package com.telvonix.sdk.unity;

/**
 * SDK 结果回调
 */
public interface ITPFListener {

    void sendCallback(String eventName, String json);

}
