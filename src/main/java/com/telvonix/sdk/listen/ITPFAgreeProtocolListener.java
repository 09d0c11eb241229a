/*
 * A callback with one method and no arguments; TPFDefaultAgreeProtocolListener gives it an empty
 * default.
 */
package com.telvonix.sdk.listen;

/**
 * 同意隐私协议回调
 */
public interface ITPFAgreeProtocolListener {

    void onAgree();

}
