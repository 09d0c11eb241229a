/*
 * Fetches all orders of the current account so that paid ones can be delivered again. It posts
 * app, account and channel identifiers, then passes the raw reply to PaymentService, or reports
 * code 54 on transport failure.
 */
package com.telvonix.sdk.net.pay;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.constant.TPFUrl;
import com.telvonix.sdk.net.BasePayRequest;
import com.telvonix.sdk.net.TPFHttpCallback;
import com.telvonix.sdk.net.login.TPFLogin;

/**
 * 查询全部订单请求，用于补发已支付订单: POST /query_all_orders
 */
final class ResumePaidOrdersRequest extends BasePayRequest {
    public ResumePaidOrdersRequest(TPFSdkInfo payParam) {
        super(payParam);
    }

    @Override
    protected String url() {
        // With new pay on, the base class builds the URL; otherwise the path is appended to the
        // TPF_PAY host.
        if (TPFSdk.getInstance().isNewPay()) {
            return super.url();
        }
        return TPFUrl.Host.TPF_PAY + getPath();
    }

    @Override
    protected String getPath() {
        return "/query_all_orders";
    }

    @Override
    protected String postBody() {
        TPFSdkInfo info = new TPFSdkInfo();
        info.put("app_id", appId);
        info.put("account", TPFLogin.getInstance().getUserId());
        info.put("pk_id", TPFSdk.getInstance().getChannelID());
        info.put("other_account", TPFLogin.getInstance().getChannelUid());
        // Only app_id and account are signed, in that order and with a trailing "&"; pk_id and
        // other_account are sent unsigned.
        info.put("sign", sign("app_id=" + appId + "&account=" + TPFLogin.getInstance().getUserId() + "&"));
        return info.toString();
    }

    @Override
    protected TPFHttpCallback callback() {
        return new TPFHttpCallback() {
            @Override
            public void onFailure(int code, String msg) {
                TPFSdk.getInstance().onCommonResult(54, msg,
                        "CommonEventKey_ResumePaidOrders", null);
            }

            @Override
            public void onSuccess(String rawResponse) {
                // The reply is wrapped as is, with no retcode check in this class.
                PaymentService.getInstance().notifyResumePaidOrders(
                        new TPFSdkInfo(rawResponse));
            }
        };
    }
}
