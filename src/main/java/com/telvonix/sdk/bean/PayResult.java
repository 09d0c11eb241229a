/*
 * Payment outcome holding an error code and message, the related TPFSdkInfo, and a retry count
 * that, unlike the other fields, can change after construction.
 */
package com.telvonix.sdk.bean;

import com.telvonix.sdk.constant.TPFSdkInfo;

public final class PayResult {
    public final int errCode;
    public final String errMsg;
    public final TPFSdkInfo info;
    public int retry;

    public PayResult(int errCode, String errMsg, TPFSdkInfo info, int retry) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.info = info;
        this.retry = retry;
    }
}
