/*
 * Converts payment-gateway JSON into the SDK's own shapes. Numeric gateway codes become
 * PayErrorCode values, and snake_case order entries become objects keyed OrderId, ProductName and
 * so on. A full gateway reply becomes a ParseResult: parseResponse unwraps an outer envelope, then
 * an inner msgContent body, and runs each order through toOrderDetail. All members are static and
 * keep no state.
 */
package com.telvonix.sdk.net.pay;

import android.text.TextUtils;

import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.util.LocaleUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付响应解析工具类。
 * 解析网关返回的 JSON 数据，映射为 SDK 标准的错误码与结果对象。
 */
final class PayResponseParser {

    /**
     * 映射支付错误码到 SDK 标准错误码。
     */
    static PayErrorCode toErrorCode(int code) {
        // Gateway codes 8 to 13 select the age-limit and real-name entries. For example, code 10
        // yields UNDER_18, whose errCode is 10085. Any code not listed, including 0, falls to
        // UNKNOWN.
        switch (code) {
            case -1:  return PayErrorCode.NET_ERR;
            case 405: return PayErrorCode.INVALID_TOKEN;
            case 8:   return PayErrorCode.UNDER_8;
            case 9:   return PayErrorCode.UNDER_16;
            case 10:  return PayErrorCode.UNDER_18;
            case 11:  return PayErrorCode.UNDER_200;
            case 12:  return PayErrorCode.UNDER_400;
            case 13:  return PayErrorCode.REAL_NAME_AUTH;
            default:  return PayErrorCode.UNKNOWN;
        }
    }

    /**
     * 将支付网关返回的订单条目转为 SDK 标准订单详情。
     */
    static JSONObject toOrderInfo(JSONObject entry) {
        // optString returns an empty string for a missing key, so every output field is present
        // even when the entry lacks it.
        JSONObject info = new JSONObject();
        try {
            info.put("OrderId", entry.optString("order_id"));
            info.put("ProductName", entry.optString("item_name"));
            info.put("ProductId", entry.optString("item_id"));
            info.put("Amount", entry.optString("total_price"));
            info.put("Price", entry.optString("item_price"));
            info.put("BuyNum", entry.optString("item_count"));
            info.put("CpExtra", entry.optString("cp_param"));
            String okAt = entry.optString("ok_at");
            info.put("Status", TextUtils.isEmpty(okAt) ? "1" : "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 将支付网关返回的订单详情 JSON 转为 SDK 标准订单对象。
     */
    static JSONObject toOrderDetail(JSONObject raw) {
        JSONObject result = new JSONObject();
        try {
            result.put("OrderId", raw.optString("order_id"));
            result.put("ProductId", raw.optString("item_id"));
            result.put("ProductName", raw.optString("item_name"));
            // Amount comes from order_money here, while toOrderInfo reads total_price.
            result.put("Amount", raw.optString("order_money"));
            result.put("CpExtra", raw.optString("cp_param"));
            result.put("OrderStatus", raw.optInt("buy_result"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 解析网关响应并构造标准返回结果。
     * isList=true 时解析订单列表，false 时解析单个订单。
     */
    static ParseResult parseResponse(String response, boolean isList) {
        TPFSdkInfo wrapper = new TPFSdkInfo(response);
        // If the outer envelope lacks a field, code defaults to -1, which skips the body entirely,
        // and the message "fail" is returned unchanged.
        int code = wrapper.getInt("code", -1);
        String message = wrapper.getString("msg", "fail");
        // ParseResult.code is taken from subCode, not from the outer code, so it stays -1 unless
        // the inner body is parsed.
        int subCode = -1;
        JSONObject singleData = null;
        JSONArray orderList = null;

        if (code == 0) {
            try {
                JSONObject body = new JSONObject(wrapper.getString("msgContent"));
                // getInt throws when the body has no retcode, which sends control to the catch
                // below.
                subCode = body.getInt("retcode");
                message = LocaleUtils.getLocaleRespMsg(body.optString("msg"));
                String rawData = body.optString("data");
                // An empty data field leaves both orderList and singleData null, and the result
                // still carries the inner retcode and message.
                if (!TextUtils.isEmpty(rawData)) {
                    if (isList) {
                        // orderList is assigned before the array is parsed, so after a
                        // JSONException the result may carry an empty or partly filled list next
                        // to code -1.
                        orderList = new JSONArray();
                        JSONArray arr = new JSONArray(rawData);
                        int size = arr.length();
                        for (int i = 0; i < size; i++) {
                            orderList.put(toOrderDetail(arr.getJSONObject(i)));
                        }
                    } else {
                        singleData = toOrderDetail(new JSONObject(rawData));
                    }
                }
            } catch (JSONException e) {
                message = "json exception";
                subCode = -1;
            }
        }
        return new ParseResult(subCode, message, orderList, singleData);
    }

    /**
     * 支付错误码定义。
     */
    enum PayErrorCode {
        /**
         * errCode values are SDK codes, distinct from the gateway codes that toErrorCode switches
         * on. UNKNOWN's 48 is the same value that PayResultHandler.mapErrorCode falls back to.
         */
        NET_ERR        (-1,    "network error"),
        UNDER_8        (10083, "未满8岁,禁止购买"),
        UNDER_16       (10084, "8-16岁，单笔支付不超过50元"),
        UNDER_18       (10085, "16-18岁，单笔支付不超过100元"),
        UNDER_200      (10086, "8-16岁，一个月总支付不超过200元"),
        UNDER_400      (10087, "16-18岁，一个月总支付不超过400元"),
        REAL_NAME_AUTH (10088, "未实名认证"),
        INVALID_TOKEN  (-5,   "token invalid"),
        UNKNOWN        (48,    "system error");

        public final int errCode;
        public final String errMsg;

        PayErrorCode(int code, String msg) {
            this.errCode = code;
            this.errMsg = msg;
        }
    }

    /**
     * 解析结果容器。
     */
    static final class ParseResult {
        /**
         * list is set only by list parses and data only by single parses.
         */
        public final int code;
        public final String message;
        public final JSONArray list;
        public final JSONObject data;

        ParseResult(int code, String message, JSONArray list, JSONObject data) {
            this.code = code;
            this.message = message;
            this.list = list;
            this.data = data;
        }
    }
}
