/*
 * Builds the signed pre-order request. postBody collects product, account, channel and device
 * fields from the caller's params and from SDK singletons, signs a subset of them, and serializes
 * everything as JSON. postBody also records PayMethod in a field. The callback passes that value
 * to PaymentService together with either the server reply or a failure code, so postBody must run
 * before any result arrives.
 */
package com.telvonix.sdk.net.pay;

import android.text.TextUtils;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.module.TPFEventAgent;
import com.telvonix.sdk.module.TPFPay;
import com.telvonix.sdk.net.BasePayRequest;
import com.telvonix.sdk.net.TPFHttpCallback;
import com.telvonix.sdk.net.login.TPFLogin;
import com.telvonix.sdk.util.TPFDevice;
import com.telvonix.sdk.util.TPFUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预下单请求: POST /pre_buy_request
 */
final class PrePayRequest extends BasePayRequest {
    /**
     * Set in postBody and read by both callback paths; null until postBody runs.
     */
    private String payMethod;

    public PrePayRequest(TPFSdkInfo payParam) {
        super(payParam);
    }

    @Override
    protected String getPath() {
        return "/pre_buy_request";
    }

    @Override
    protected String postBody() {
        TPFSdk sdk = TPFSdk.getInstance();
        // PayMethod defaults to "0". In official mode it also becomes pk_id and pay_id.
        payMethod = params.getString("PayMethod", "0");
        String productId = params.getString("ProductId");
        String productName = params.getString("ProductName");
        String amount = params.getString("Amount");
        String quantity = params.getString("BuyNum", "1");
        // Price falls back to Amount, and BuyNum falls back to "1", when the caller omits them.
        String price = params.getString("Price", amount);
        String productType = params.getString("ProductType");
        String regionId = params.getString("RegionId");
        String namespace = params.getString("Namespace");
        String accountId = TPFLogin.getInstance().getUserId();
        String cpExtra = params.getString("CpExtra");
        String roleId = params.getString("RoleId");
        String pkId = sdk.isOfficial() ? payMethod : sdk.getPKID();
        String payId = sdk.isOfficial() ? payMethod : sdk.getPayID();
        // In official mode any PayMethod other than "1", such as the default "0", yields "alipay".
        // Otherwise all three ids come from the SDK's channel settings.
        String pfId = sdk.isOfficial() ? ("1".equals(payMethod) ? "wechat" : "alipay") : sdk.getPFID();

        JSONObject extraObj = new JSONObject();
        try {
            String payInfo = TPFPay.getInstance().getPayInfo();
            // If payInfo is not valid JSON, the constructor throws before assignment, so extraObj
            // stays empty and roleId is never added.
            if (!TextUtils.isEmpty(payInfo)) extraObj = new JSONObject(payInfo);
            extraObj.put("roleId", roleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only these five fields are signed, in this order, with a trailing "&". Changing the order
        // or a name changes the sign value.
        String signContent = "account=" + accountId
                + "&item_id=" + productId
                + "&pay_id=" + payId
                + "&pf_id=" + pfId
                + "&pk_id=" + pkId
                + "&total_price=" + amount
                + "&";

        // The values signed above must match those sent here under the same keys.
        TPFSdkInfo info = new TPFSdkInfo();
        info.put("pk_id", pkId);
        info.put("pay_id", payId);
        info.put("pf_id", pfId);
        info.put("app_id", appId);
        info.put("region_id", regionId);
        // region_id and server_id both carry RegionId, and account and third_account both carry
        // the logged-in user id.
        info.put("server_id", regionId);
        info.put("namespace", namespace);
        info.put("account", accountId);
        info.put("third_account", accountId);
        info.put("item_id", productId);
        info.put("item_name", productName);
        info.put("item_count", quantity);
        info.put("item_type", productType);
        info.put("item_price", price);
        info.put("total_price", amount);
        info.put("cp_param", cpExtra);
        info.put("extra", extraObj.toString());
        info.put("user_info", TPFPay.getInstance().getPayRealNameInfo());
        info.put("device_id", TPFDevice.getUniqueDeviceId(true));
        info.put("imei", TPFDevice.getImei());
        info.put("ryos", "Android");
        info.put("app_version", TPFUtil.getAppVersion());
        info.put("rydevicetype", TPFDevice.getDeviceBrand());
        info.put("ryosversion", TPFDevice.getSystemVersion());
        info.put("androidid", TPFDevice.getAndroidId());
        info.put("channelId", TPFSdk.getInstance().getChannelIDEx());
        info.put("adId", TPFSdk.getInstance().getAdId());
        info.put("oaid", TPFEventAgent.getOAID());
        info.put("new_pay", true);
        info.put("sign", this.sign(signContent));

        return info.toString();
    }

    @Override
    protected TPFHttpCallback callback() {
        return new TPFHttpCallback() {
            @Override
            public void onFailure(int code, String msg) {
                TPFSdkInfo info = new TPFSdkInfo();
                // A transport failure goes to the same handler as a reply, shaped as an object
                // whose retcode is the failure code.
                info.put("retcode", code);
                PaymentService.getInstance().handleCreateOrderResult(info, payMethod);
            }

            @Override
            public void onSuccess(String rawResponse) {
                TPFSdkInfo response = new TPFSdkInfo(rawResponse);
                PaymentService.getInstance().handleCreateOrderResult(response, payMethod);
            }
        };
    }
}
