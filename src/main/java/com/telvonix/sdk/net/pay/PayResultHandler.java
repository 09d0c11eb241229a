/*
 * Turns raw payment-server replies into SDK callbacks. Each handle method parses the JSON, treats
 * HTTP 200 with retcode 0 as success, and reports through TPFSdk.onCommonResult or
 * onCommonResultEx under an event key. handlePrePayResult can go on to start a WeChat, Alipay or
 * in-house payment. handleQueryOrder shares retryCounts and a main-looper Handler with
 * OrderQueryHandler, so an order still at status 0 is queried again up to two times before its
 * result is reported.
 */
package com.telvonix.sdk.net.pay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.module.TPFFusionPlatform;
import com.telvonix.sdk.module.TPFPay;
import com.telvonix.sdk.module.TPFPlatform;
import com.telvonix.sdk.util.TPFLog;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付回调处理器。
 * 处理预付单响应分发、订单查询结果通知、确认订单结果通知等场景。
 */
@Deprecated
class PayResultHandler {
    /**
     * Keyed by order id; counts the delayed re-queries already scheduled for that order.
     */
    private static final ConcurrentHashMap<String, Integer> retryCounts = new ConcurrentHashMap<>();
    /**
     * Bound to the main looper, so delayed re-queries run on the main thread.
     */
    private static final OrderQueryHandler handler = new OrderQueryHandler(Looper.getMainLooper());

    /**
     * 处理预付单响应分发。根据 useOwnPay / PayMethod 决定走融合渠道还是内部支付。
     */
    static void handlePrePayResult(TPFSdk sdk, String rawData, String useOwnPay,
                                    int httpCode, String payMethod) {
        try {
            JSONObject resp = new JSONObject(rawData);
            // Unlike the other handlers, a missing retcode defaults to -1 here and so counts as
            // failure.
            int retcode = resp.optInt("retcode", -1);
            if (httpCode == 200 && retcode == 0) {
                JSONObject extraWrapper = new JSONObject();
                JSONObject orderData = new JSONObject();
                orderData.put("OrderId", resp.optString("order_id"));
                orderData.put("Extra", resp.optString("extra"));
                extraWrapper.put("Extra", orderData);
                // The created order, with OrderId and extra wrapped under Extra, is reported
                // before any payment is started.
                sdk.onCommonResultEx(47, "success", "CommonEventKey_PrePay", extraWrapper);

                // 根据 useOwnPay 和 PayMethod 走不同渠道
                if ("1".equals(useOwnPay)) {
                    TPFSdkInfo payInfo = new TPFSdkInfo(orderData);
                    if ("1".equals(payMethod)) {
                        TPFFusionPlatform.getInstance().pay(TPFPlatform.PLATFORM_ID_WECHAT, payInfo);
                    } else if ("2".equals(payMethod)) {
                        TPFFusionPlatform.getInstance().pay(TPFPlatform.PLATFORM_ID_ALI, payInfo);
                    } else {
                        TPFPay.getInstance().pay(payInfo);
                    }
                }
            } else {
                // Any non-200 status gives 48; otherwise retcode is translated, so HTTP 200 with
                // retcode 9 reports 10084. The raw retcode is still passed along as SdkErrCode.
                int code = mapErrorCode(httpCode, retcode);
                TPFSdkInfo info = new TPFSdkInfo();
                info.put("SdkErrMsg", "fail");
                info.put("SdkErrCode", Integer.toString(retcode));
                sdk.onCommonResult(code, "fail", "CommonEventKey_PrePay", info);
            }
        } catch (JSONException e) {
            TPFLog.d("TPF", "prePay result parse error");
            e.printStackTrace();
            sdk.onCommonResult(48, "fail", "CommonEventKey_PrePay", null);
        }
    }

    /**
     * 通知订单列表结果给 CP。
     */
    static void handleQueryOrderList(TPFSdk sdk, String rawData, int httpCode) {
        try {
            JSONObject resp = new JSONObject(rawData);
            // optInt defaults to 0, so a reply without retcode is treated as success when the HTTP
            // status is 200.
            int retcode = resp.optInt("retcode");
            String msg = resp.optString("msg");
            if (httpCode == 200 && retcode == 0) {
                // Throws if "order" is absent. The catch below then answers 50.
                JSONArray recs = resp.getJSONArray("order");
                JSONObject wrapper = new JSONObject();
                JSONArray orderList = new JSONArray();
                for (int i = 0; i < recs.length(); i++) {
                    orderList.put(toOrderJson(recs.getJSONObject(i)));
                }
                wrapper.put("Extra", orderList);
                sdk.onCommonResultEx(49, msg, "CommonEventKey_QueryOrderList", wrapper);
            } else {
                sdk.onCommonResult(50, msg, "CommonEventKey_QueryOrderList", null);
            }
        } catch (JSONException e) {
            TPFLog.d("TPF", "queryOrderList result parse error");
            e.printStackTrace();
            sdk.onCommonResult(50, "parse error", "CommonEventKey_QueryOrderList", null);
        }
    }

    /**
     * 查询单个订单结果处理。
     */
    static void handleQueryOrder(TPFSdk sdk, String rawData, int httpCode, String orderId) {
        try {
            JSONObject resp = new JSONObject(rawData);
            int retcode = resp.optInt("retcode");
            String msg = resp.optString("msg");
            if (httpCode == 200 && retcode == 0) {
                // getJSONObject throws when order is missing, which leads to the parse-error
                // branch; that branch still returns the order id.
                JSONObject order = resp.getJSONObject("order");
                int status = order.optInt("status");
                // A status of 0 with retries left schedules a re-query and returns with no
                // callback. The caller only hears back once the order leaves status 0 or the
                // retries run out.
                if (shouldRetryQuery(orderId, status)) return;
                JSONObject extraWrapper = new JSONObject();
                extraWrapper.put("Extra", toOrderJson(order));
                sdk.onCommonResultEx(49, msg, "CommonEventKey_QueryOrder", extraWrapper);
            } else {
                // Failure still carries the caller's order id under Extra, so it is clear which
                // query failed.
                JSONObject wrapper = new JSONObject();
                JSONObject orderData = new JSONObject();
                try {
                    orderData.put("OrderId", orderId);
                    wrapper.put("Extra", orderData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sdk.onCommonResultEx(50, msg, "CommonEventKey_QueryOrder", wrapper);
            }
        } catch (JSONException e) {
            TPFLog.d("TPF", "queryOrder result parse error");
            e.printStackTrace();
            JSONObject wrapper = new JSONObject();
            try {
                wrapper.put("Extra", new JSONObject().put("OrderId", orderId));
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            sdk.onCommonResultEx(50, "parse error", "CommonEventKey_QueryOrder", wrapper);
        }
    }

    /**
     * Trace for an order that keeps reporting status 0. On the first call the count is null,
     * becomes 1, and a query is scheduled 2 s later. On the second call 1 becomes 2 and another
     * query is scheduled. The third call finds 2, removes the entry and returns false, so the
     * result is reported. Any non-zero status returns false without touching the map.
     */
    private static boolean shouldRetryQuery(String orderId, int status) {
        if (status == 0) {
            Integer count = retryCounts.get(orderId);
            if (count == null) count = 0;
            if (count < 2) {
                retryCounts.put(orderId, count + 1);
                Message msg = Message.obtain();
                msg.obj = orderId;
                handler.sendMessageDelayed(msg, 2000L);
                return true;
            }
            retryCounts.remove(orderId);
        }
        return false;
    }

    private static JSONObject toOrderJson(JSONObject entry) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("OrderId", entry.optString("order_id"));
        obj.put("ProductName", entry.optString("item_name"));
        obj.put("ProductId", entry.optString("item_id"));
        obj.put("Amount", entry.optString("total_price"));
        obj.put("Price", entry.optString("item_price"));
        obj.put("BuyNum", entry.optString("item_count"));
        obj.put("CpExtra", entry.optString("cp_param"));

        // status 为 0 时记为 "0"，否则 can_send 为 1 时记为 "1"，其余记为 "2"
        int status = entry.optInt("status");
        int canSend = entry.optInt("can_send");
        String statusStr;
        if (status == 0) {
            statusStr = "0";
        } else if (canSend == 1) {
            statusStr = "1";
        } else {
            statusStr = "2";
        }
        obj.put("Status", statusStr);
        return obj;
    }

    static void handleConfirmOrder(TPFSdk sdk, String rawData, int httpCode) {
        try {
            JSONObject resp = new JSONObject(rawData);
            int retcode = resp.optInt("retcode");
            String msg = resp.optString("msg");
            if (httpCode == 200 && retcode == 0) {
                TPFSdkInfo info = new TPFSdkInfo();
                // A missing order is tolerated: success is still reported, with info carrying no
                // Extra.
                JSONObject orderObj = resp.optJSONObject("order");
                if (orderObj != null) {
                    JSONObject extra = new JSONObject();
                    extra.put("OrderId", orderObj.optString("order_id"));
                    extra.put("ProductName", orderObj.optString("item_name"));
                    extra.put("ProductId", orderObj.optString("item_id"));
                    extra.put("Amount", orderObj.optString("total_price"));
                    info.put("Extra", extra);
                }
                sdk.onCommonResult(51, msg, "CommonEventKey_ConfirmOrder", info);
            } else {
                sdk.onCommonResult(52, msg, "CommonEventKey_ConfirmOrder", null);
            }
        } catch (JSONException e) {
            // A parse failure here is only logged, and no ConfirmOrder result is sent.
            TPFLog.d("TPF", "confirmOrder result parse error");
            e.printStackTrace();
        }
    }

    /**
     * Mirrors PayResponseParser.toErrorCode: retcodes 8 to 13 map to PayErrorCode's errCode values
     * 10083 to 10088, and anything else maps to 48.
     */
    private static int mapErrorCode(int httpCode, int retcode) {
        if (httpCode != 200) return 48;
        switch (retcode) {
            case 8: return 10083;
            case 9: return 10084;
            case 10: return 10085;
            case 11: return 10086;
            case 12: return 10087;
            case 13: return 10088;
            default: return 48;
        }
    }

    private static class OrderQueryHandler extends Handler {
        OrderQueryHandler(Looper looper) { super(looper); }

        @Override
        public void handleMessage(Message msg) {
            // msg.obj holds the order id set in shouldRetryQuery, and the new query is issued
            // through TPFSinglePay with only that OrderId.
            String orderId = (String) msg.obj;
            TPFSdkInfo info = new TPFSdkInfo();
            info.put("OrderId", orderId);
            TPFSinglePay.getInstance().queryOrder(info);
        }
    }
}
