/*
 * Privacy-protocol contract: show it automatically given a Context, show a protocol chosen by int
 * type, or revoke it.
 */
package com.telvonix.sdk.facade;

import android.content.Context;

public interface IPrivateProtocol extends IFacade {

    /**
     * 自动展示隐私协议
     * @param activity
     */
    void autoShowPrivateProtocol(Context activity);

    /**
     * 展示指定协议
     * @param protocolType
     */
    void showPrivateProtocolContent(int protocolType);

    /**
     * 撤销协议
     */
    void revokePrivateProtocol();

}
