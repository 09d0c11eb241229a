/*
 * Sends pay-server requests directly over HTTP: confirm order, pre-pay, query one order and query
 * an order list. Each public method checks its required keys first and reports -4 "params error"
 * through onCommonResult when one is missing. It then builds a GET URL under payHost with the
 * query parameters and a "sign" value computed over a fixed subset of them, and enqueues it on the
 * shared OkHttpClient. Network failures are reported with a per-event code. Response bodies are
 * read by readBody and handed, with the HTTP status, to PayResultHandler.
 */
package com.telvonix.sdk.net.pay;

import android.text.TextUtils;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.constant.TPFUrl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import com.telvonix.sdk.module.TPFPay;
import com.telvonix.sdk.net.login.TPFLogin;
import com.telvonix.sdk.util.EncryptUtils;
import com.telvonix.sdk.util.OkHttpUtil;
import com.telvonix.sdk.util.TPFDevice;
import com.telvonix.sdk.util.TPFLog;
import com.telvonix.sdk.util.TPFUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直接发送http请求进行支付（已废弃）
 */

@Deprecated
public class TPFSinglePay {

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile TPFSinglePay instance;

    private final TPFSdk sdk = TPFSdk.getInstance();
    private final OkHttpClient httpClient = OkHttpUtil.getOkHttpClient();
    /**
     * The host and ptKey are read once when the singleton is built, and are reused by every
     * request.
     */
    private final String payHost = TPFUrl.Host.TPF_PAY;
    private final String ptKey;

    private TPFSinglePay() {
        TPFLog.d("TPF_SinglePay", "payHost:" + payHost);
        ptKey = sdk.getTpfSdkConfigParam("tpf_pt_key");
    }

    public static TPFSinglePay getInstance() {
        if (instance == null) {
            synchronized (TPFSinglePay.class) {
                if (instance == null) {
                    instance = new TPFSinglePay();
                }
            }
        }
        return instance;
    }

    /**
     * 确认订单
     */
    public void confirmOrder(TPFSdkInfo data) {
        // OrderId is the one required key; the sign covers it alone.
        if (!data.contains("OrderId")) {
            TPFSdkInfo info = new TPFSdkInfo();
            sdk.onCommonResult(-4, "params error", "CommonEventKey_ConfirmOrder", info);
            return;
        }
        final String orderId = data.getString("OrderId");
        Request.Builder builder = new Request.Builder();
        HttpUrl.Builder httpUrlBuilder = HttpUrl.parse(payHost + "/confirm_order").newBuilder();
        httpUrlBuilder.addEncodedQueryParameter("order_id", orderId);
        // The signed text keeps the trailing "&". For order 42 it is "order_id=42&", which
        // signParams then combines with the key digest.
        String signStr = "order_id=" + orderId + "&";
        httpUrlBuilder.addEncodedQueryParameter("sign", signParams(signStr));
        Request request = builder.url(httpUrlBuilder.build()).get().build();
        // OkHttp runs these callbacks on its own background thread, not the main thread.
        httpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                sdk.onCommonResult(52, "confirm_order fail",
                        "CommonEventKey_ConfirmOrder", null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Null means readBody has already sent the read error to onFailure, so nothing
                // more is done here.
                String str = readBody(this, call, response);
                if (str == null) {
                    return;
                }
                TPFLog.d("TPF_SinglePay", "confirm_order:" + str);
                // The HTTP status is passed along unchecked; PayResultHandler decides what a
                // non-success status means.
                PayResultHandler.handleConfirmOrder(sdk, str, response.code());
            }
        });
    }

    /**
     * 预支付
     *
     * @param data JSON字符串
     */
    public boolean prePay(String data) {
        TPFSdkInfo payInfo = new TPFSdkInfo(data);
        // AutoPay and PayMethod are read up front so the response callback can pass them on to the
        // handler.
        final String isAutoPay = payInfo.getString("AutoPay");
        final String payMethod = payInfo.getString("PayMethod");
        Request.Builder builder = new Request.Builder();
        boolean ret = buildPrePayRequest(payInfo, builder, payMethod);
        // Missing product fields are reported through the PrePay event, yet the method still
        // returns true; it returns true on every path, so callers learn of failure only from the
        // callbacks.
        if (!ret) {
            TPFSdkInfo info = new TPFSdkInfo();
            sdk.onCommonResult(-4, "params error", "CommonEventKey_PrePay", info);
            return true;
        }
        Request request = builder.get().build();
        httpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                TPFSdkInfo info = new TPFSdkInfo();
                info.put("SdkErrMsg", "netError");
                info.put("SdkErrCode", "-1");
                // A network failure reports event code 48 with SdkErrCode "-1" and SdkErrMsg
                // "netError" for the caller to inspect.
                sdk.onCommonResult(48, "prepay fail", "CommonEventKey_PrePay", info);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = readBody(this, call, response);
                if (str == null) {
                    return;
                }
                TPFLog.d("TPF_SinglePay", "prePay_resp:" + str);

                PayResultHandler.handlePrePayResult(sdk, str, isAutoPay, response.code(), payMethod);
            }
        });
        return true;
    }

    /**
     * 充值流程中查询订单，需传 OrderId 参数
     */
    public void queryOrder(TPFSdkInfo data) {
        if (!data.contains("OrderId")) {
            TPFSdkInfo info = new TPFSdkInfo();
            sdk.onCommonResult(-4, "params error", "CommonEventKey_QueryOrder", info);
            return;
        }
        final String orderId = data.getString("OrderId");
        Request.Builder builder = new Request.Builder();
        HttpUrl.Builder httpUrlBuilder = HttpUrl.parse(payHost + "/query_order").newBuilder();
        httpUrlBuilder.addEncodedQueryParameter("order_id", orderId);
        String signStr = "order_id=" + orderId + "&";
        httpUrlBuilder.addEncodedQueryParameter("sign", signParams(signStr));
        Request request = builder.url(httpUrlBuilder.build()).get().build();
        httpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {// 网络异常
                e.printStackTrace();
                // The order id is nested as {"Extra":{"OrderId":id}} so the caller can tell which
                // query failed.
                JSONObject info = new JSONObject();
                JSONObject extra = new JSONObject();
                try {
                    info.put("OrderId", orderId);
                    extra.put("Extra", info);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                sdk.onCommonResultEx(50, "net err", "CommonEventKey_QueryOrder", extra);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = readBody(this, call, response);
                if (str == null) {
                    return;
                }
                TPFLog.d("TPF_SinglePay", "query_order resp:" + str);
                PayResultHandler.handleQueryOrder(sdk, str, response.code(), orderId);
            }
        });
    }

    /**
     * 查询订单列表
     */
    public void queryOrderList(TPFSdkInfo data) {
        // Time and UserId are required. QueryStatus falls back to "1" when it is absent or empty.
        if (!data.contains("Time") || !data.contains("UserId")) {
            TPFSdkInfo info = new TPFSdkInfo();
            sdk.onCommonResult(-4, "params error", "CommonEventKey_QueryOrderList", info);
            return;
        }
        String account = data.getString("UserId");
        String preHours = data.getString("Time");
        String queryStatus = data.getString("QueryStatus");
        if (TextUtils.isEmpty(queryStatus)) {
            queryStatus = "1";
        }
        Request.Builder builder = new Request.Builder();
        HttpUrl.Builder httpUrlBuilder = HttpUrl.parse(payHost + "/query_order_list").newBuilder();
        httpUrlBuilder.addEncodedQueryParameter("account", account);
        httpUrlBuilder.addEncodedQueryParameter("app_id", sdk.getAppIDEx());
        httpUrlBuilder.addEncodedQueryParameter("pre_hours", preHours);
        httpUrlBuilder.addEncodedQueryParameter("query_status", queryStatus);
        // The sign order (app_id, account, pre_hours, query_status) differs from the URL order and
        // must match the server's. Example: "app_id=A&account=U&pre_hours=24&query_status=1&".
        String signStr = "app_id=" + sdk.getAppIDEx() + "&account=" + account
                + "&pre_hours=" + preHours + "&query_status=" + queryStatus + "&";
        httpUrlBuilder.addEncodedQueryParameter("sign", signParams(signStr));
        Request request = builder.url(httpUrlBuilder.build()).get().build();
        httpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                sdk.onCommonResult(50, "queryOrder fail", "CommonEventKey_QueryOrderList", null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = readBody(this, call, response);
                if (str == null) {
                    return;
                }
                TPFLog.d("TPF_SinglePay", "query_order_list:" + str);
                PayResultHandler.handleQueryOrderList(sdk, str, response.code());
            }
        });

    }

    /**
     * Fills the builder with the pre-buy URL and returns false, leaving the builder unset, when
     * ProductName, ProductId, ProductDesc or Amount is missing.
     */
    private boolean buildPrePayRequest(TPFSdkInfo payInfo, Request.Builder builder, String payMethod) {
        if (!payInfo.contains("ProductName") || !payInfo.contains("ProductId") || !payInfo.contains("ProductDesc")
                || !payInfo.contains("Amount")) {
            return false;
        }
        String itemId = payInfo.getString("ProductId");// required
        String itemName = payInfo.getString("ProductName");// required
        String amount = payInfo.getString("Amount");// required
        String buyNum = payInfo.getString("BuyNum");
        // Defaults: BuyNum becomes "1" and Price becomes Amount. Example: Amount "6" with neither
        // set sends item_count 1, item_price 6 and total_price 6.
        if (buyNum == null) {
            buyNum = "1";
        }
        String price = payInfo.getString("Price");
        if (price == null) {
            price = amount;
        }
        String itemType = payInfo.getString("ProductType");// 商品类型,游戏接口透传
        String userUid = TPFLogin.getInstance().getUserId();
        String cpParam = payInfo.getString("CpExtra");
        String roleId = payInfo.getString("RoleId");// 角色id
        String notifyUrl = payInfo.getString("NotifyUrl");
        HttpUrl.Builder httpUrlBuilder = HttpUrl.parse(payHost + "/pre_buy_request").newBuilder();
        String pkId = sdk.getPKID();
        String payId = sdk.getPayID();
        String pfId = sdk.getPFID();
        // For the official build, pk_id and pay_id carry the pay method itself. pf_id is "wechat"
        // for method "1" and "alipay" for anything else, including a missing method.
        if (TPFSdk.getInstance().isOfficial()) {// 走自身渠道
            pkId = payMethod;// 1-微信  其他-支付宝
            if ("1".equals(payMethod)) {
                pfId = "wechat";
            } else {
                pfId = "alipay";
            }
            payId = payMethod;
        }
        httpUrlBuilder.addEncodedQueryParameter("pk_id", pkId);
        httpUrlBuilder.addEncodedQueryParameter("pay_id", payId);
        httpUrlBuilder.addEncodedQueryParameter("pf_id", pfId);
        httpUrlBuilder.addEncodedQueryParameter("app_id", sdk.getAppIDEx());
        httpUrlBuilder.addEncodedQueryParameter("callback_url", notifyUrl);
        httpUrlBuilder.addEncodedQueryParameter("account", userUid);
        httpUrlBuilder.addEncodedQueryParameter("third_account", userUid);
        httpUrlBuilder.addEncodedQueryParameter("item_id", itemId);
        httpUrlBuilder.addEncodedQueryParameter("item_name", itemName);
        httpUrlBuilder.addEncodedQueryParameter("item_count", buyNum);
        httpUrlBuilder.addEncodedQueryParameter("item_price", price);
        httpUrlBuilder.addEncodedQueryParameter("total_price", amount);
        httpUrlBuilder.addEncodedQueryParameter("item_type", itemType);
        httpUrlBuilder.addEncodedQueryParameter("cp_param", cpParam);
        // The extra JSON starts from TPFPay's stored pay info when it is non-empty and then adds
        // roleId. If that info is not valid JSON, the exception leaves the initial empty object,
        // so "{}" is sent without roleId.
        JSONObject jsonObject = new JSONObject();
        try {
            String payInfoStr = TPFPay.getInstance().getPayInfo();
            if (!TextUtils.isEmpty(payInfoStr)) {
                jsonObject = new JSONObject(payInfoStr);
            }
            jsonObject.put("roleId", roleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpUrlBuilder.addEncodedQueryParameter("extra", jsonObject.toString());
        httpUrlBuilder.addEncodedQueryParameter("user_info", TPFPay.getInstance().getPayRealNameInfo());
        httpUrlBuilder.addEncodedQueryParameter("device_id", TPFDevice.getUniqueDeviceId(true));
        httpUrlBuilder.addEncodedQueryParameter("imei", TPFDevice.getImei());
        httpUrlBuilder.addEncodedQueryParameter("ryos", "Android");
        httpUrlBuilder.addEncodedQueryParameter("rydevicetype", TPFDevice.getDeviceBrand());// 厂商
        httpUrlBuilder.addEncodedQueryParameter("ryosversion", TPFDevice.getSystemVersion());// 系统版本
        httpUrlBuilder.addEncodedQueryParameter("app_version", TPFUtil.getAppVersion());// app版本
        httpUrlBuilder.addEncodedQueryParameter("lib_version", "1.6.8");// sdk版本
        httpUrlBuilder.addEncodedQueryParameter("androidid", TPFDevice.getAndroidId());
        httpUrlBuilder.addEncodedQueryParameter("channelId", TPFSdk.getInstance().getChannelIDEx());
        httpUrlBuilder.addEncodedQueryParameter("adId", TPFSdk.getInstance().getAdId());
        // The signed fields are in alphabetical order (account, app_id, item_id, pay_id, pf_id,
        // pk_id, total_price), each followed by "&". Changing any of them in the URL also requires
        // changing them here.
        String signStr = "account=" + userUid + "&app_id=" + sdk.getAppIDEx()
                + "&item_id=" + itemId + "&pay_id=" + payId + "&pf_id=" + pfId
                + "&pk_id=" + pkId + "&total_price=" + amount + "&";
        httpUrlBuilder.addEncodedQueryParameter("sign", signParams(signStr));
        builder.url(httpUrlBuilder.build());
        return true;
    }

    private String signParams(String str) {
        // The sign is the MD5 string of the text followed by the MD5 string of ptKey, so the key
        // itself never appears in the URL.
        return EncryptUtils.encryptMD5ToString(str + EncryptUtils.encryptMD5ToString(ptKey));
    }

    /**
     * Reads the response body, "" when there is none. A body that breaks off while it is read is
     * handed to the callback's onFailure, and the result is null.
     */
    private static String readBody(Callback callback, Call call, Response response) {
        ResponseBody body = response.body();
        try {
            return body != null ? body.string() : "";
        } catch (IOException e) {
            callback.onFailure(call, e);
            return null;
        }
    }

}
