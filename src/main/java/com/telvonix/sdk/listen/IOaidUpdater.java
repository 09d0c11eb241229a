/*
 * A callback with a single method that carries an OAID string, the type IOaid.getOAID takes.
 */
package com.telvonix.sdk.listen;

/**
 * OAID 回调
 */
public interface IOaidUpdater {

    void onOaidUpdate(String oaid);

}
