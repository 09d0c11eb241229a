/*
 * Runs one in-app payment at a time and reports its outcome to the SDK. createOrder stores the
 * order in pendingOrder and posts a pre-pay request. handleCreateOrderResult attaches the server's
 * OrderId to that order and launches the channel payment. The payment is then finished by the
 * channel's callback (queryOrderAfterPay) or by a 10-second timeout, which the main-looper handler
 * arms when the activity resumes. finishPayment clears the pending state and asks the server for
 * the result, re-querying every 5 seconds while retries remain. pendingOrder and payStartTime are
 * shared state and are changed only inside synchronized methods.
 */
package com.telvonix.sdk.net.pay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.bean.PayResult;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.listen.TPFDefaultActivityListener;
import com.telvonix.sdk.module.TPFEventAgent;
import com.telvonix.sdk.module.TPFFusionPlatform;
import com.telvonix.sdk.module.TPFPay;
import com.telvonix.sdk.module.TPFPlatform;
import com.telvonix.sdk.net.TPFHttpCallback;
import com.telvonix.sdk.net.login.TPFLogin;
import com.telvonix.sdk.net.pay.PayResponseParser.ParseResult;
import com.telvonix.sdk.net.pay.PayResponseParser.PayErrorCode;
import com.telvonix.sdk.util.TPFLog;

import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;

public final class PaymentService {

    /**
     * Volatile so the double-checked locking in getInstance never exposes a half-built service.
     */
    private static volatile PaymentService instance;

    /**
     * The payment in flight, or null when idle; it gains an "OrderId" key once the server has
     * accepted the pre-pay request.
     */
    private volatile TPFSdkInfo pendingOrder;
    /**
     * Uptime in milliseconds when the channel payment was launched, 0 when none; startPayTimer
     * uses it to ignore resumes that come right after the launch.
     */
    private final AtomicLong payStartTime = new AtomicLong(0);
    /**
     * Handles two message kinds on the main thread: what 1 carries a PayResult to query again, and
     * what 2 is the pay-result timeout.
     */
    private final PayMessageHandler payHandler;

    private PaymentService() {
        // Each time the host activity resumes, which typically happens when the user returns from
        // the payment screen, the service checks whether to arm the result timeout.
        TPFSdk.getInstance().setActivityListener(new TPFDefaultActivityListener() {
            @Override
            public void onResume() {
                startPayTimer();
            }
        });
        payHandler = new PayMessageHandler(Looper.getMainLooper());
    }

    /**
     * Arms the timeout when the order has an OrderId and either no launch time is recorded or at
     * least 3000 ms have passed since launch. Example: launched at uptime 50,000, resumed at
     * 51,500, so 1,500 < 3,000 and the resume is ignored. Resumed at 54,000 instead, the timeout
     * is set to fire at 64,000. The old message is removed first, so repeated resumes restart the
     * timer rather than stacking several timeouts.
     */
    private synchronized void startPayTimer() {
        TPFLog.d("TPF_PayService", "startTimerForPay");
        if (pendingOrder == null || !pendingOrder.contains("OrderId")) {
            return;
        }
        TPFLog.d("TPF_PayService", "startTimer order is valid");
        final long now = SystemClock.uptimeMillis();
        final long payStart = payStartTime.get();
        if (payStart == 0 || (now - payStart) >= 3000) {
            payHandler.removeMessages(2);
            payHandler.sendEmptyMessageDelayed(2, 1000 * 10);
        } else {
            TPFLog.d("TPF_PayService", "invalid payDuration");
        }
    }

    public static PaymentService getInstance() {
        if (instance == null) {
            synchronized (PaymentService.class) {
                if (instance == null) {
                    instance = new PaymentService();
                }
            }
        }
        return instance;
    }

    /**
     * 用户请求下单
     */
    public synchronized void createOrder(TPFSdkInfo info) {
        // A second order while one is pending is rejected at once with 10081, using the new
        // request's info; the pending order stays untouched.
        if (pendingOrder != null) {
            notifyPaymentResult(10081, "querying pay result", info);
            return;
        }
        // Drops any leftover timeout so it cannot finish the new order.
        payHandler.removeMessages(2);
        pendingOrder = info;
        new PrePayRequest(info).post();
    }

    /**
     * 用户请求确认订单
     */
    public void doConfirmOrder(TPFSdkInfo info) {
        // Runs independently of pendingOrder; the outcome goes through ConfirmOrderCallback to
        // notifyConfirmOrderResult.
        new QueryOrderAndDeliveryRequest(info, new ConfirmOrderCallback(info)).post();
    }

    /**
     * 用户请求订单列表
     */
    public void doQueryOrderList(TPFSdkInfo info) {
        new QueryOrderListRequest(info).post();
    }

    /**
     * 来自支付SDK的支付回调，用户完成支付
     */
    public void queryOrderAfterPay(final int errCode, String errMsg, String sdkReturn) {
        TPFLog.d("TPF_PayService", "queryOrderAfterPay:" + errCode + "," + errMsg + "," + sdkReturn);
        // The timeout is cancelled before finishing. finishPayment also returns early once the
        // order is cleared, so whichever of callback or timeout arrives first wins and the other
        // does nothing.
        payHandler.removeMessages(2);
        finishPayment(errCode, errMsg, sdkReturn);
    }

    /**
     * 是否有 doPay 订单在等渠道支付结果
     */
    public synchronized boolean isWaitingPayResult() {
        return pendingOrder != null && pendingOrder.contains("OrderId");
    }

    /**
     * 补单问题
     */
    public void resumePaidOrders(String extra) {
        TPFSdkInfo info = new TPFSdkInfo(extra);
        // Without a login the request is not sent, and code 54 is reported under the
        // resume-paid-orders event.
        if (!TPFLogin.getInstance().isLogin()) {
            TPFLog.w("TPF_PayService", "not login, resume paid orders fail");
            TPFSdk.getInstance().onCommonResult(
                    54, "not login", "CommonEventKey_ResumePaidOrders", null);
            return;
        }
        new ResumePaidOrdersRequest(info).post();
    }

    private synchronized void finishPayment(final int errCode, String errMsg, String sdkReturn) {
        // The early return makes repeated calls harmless after the first one has cleared the
        // order.
        if (pendingOrder == null || !pendingOrder.contains("OrderId")) {
            return;
        }
        TPFSdkInfo order = pendingOrder;
        // The order is cleared before the server query, so a new createOrder is accepted while the
        // result is still being confirmed.
        clearPendingOrder();
        // Codes 10 and 10080 (the timeout path) get 10 retries, and anything else gets 2. Example:
        // a timeout yields one query plus up to 10 more, 5 seconds apart.
        boolean isEnd = (errCode == 10 || errCode == 10080);
        TPFEventAgent.payTrack("10005",
                order, sdkReturn, errMsg, null, isEnd);
        int retry =
                isEnd ? 10 : 2;
        confirmPayResult(new PayResult(errCode, errMsg, order, retry));
    }

    private void confirmPayResult(PayResult payResult) {
        new QueryOrderAndDeliveryRequest(payResult.info,
                new PayResultCallback(payResult)).post();
    }

    // 开始调起支付界面
    private void startPayByType(TPFSdkInfo sdkInfo, String type) {
        // The launch time is recorded before the payment starts, so a resume caused by the payment
        // screen opening falls inside the 3-second window.
        payStartTime.set(SystemClock.uptimeMillis());
        int res;
        // Type "1" goes to the WeChat platform and "2" to the Ali platform; any other value,
        // including an unknown one, uses the generic TPFPay flow.
        switch (type) {
            case "1":
                res = 0;
                break;
            case "2":
                res = 1;
                break;
            default:
                res = -1;
                break;
        }
        switch (res) {
            case 0:
                TPFFusionPlatform.getInstance().onCreateOrderSuccess(TPFPlatform.PLATFORM_ID_WECHAT, sdkInfo);
                break;
            case 1:
                TPFFusionPlatform.getInstance().onCreateOrderSuccess(TPFPlatform.PLATFORM_ID_ALI, sdkInfo);
                break;
            default:
                TPFPay.getInstance().pay(sdkInfo);
                break;
        }
    }

    private synchronized void clearPendingOrder() {
        pendingOrder = null;
        payStartTime.set(0);
    }

    /**
     * Receives the pre-pay response for the order stored by createOrder, and expects pendingOrder
     * to be set. A missing retcode defaults to -1 and is handled as a failure.
     */
    synchronized void handleCreateOrderResult(TPFSdkInfo sdkInfo, String type) {
        final int result = sdkInfo.getInt("retcode", -1);
        if (result != 0) {
            // On failure the pending order is reported with the mapped error and cleared, so the
            // next createOrder is accepted.
            TPFSdkInfo order = pendingOrder;
            clearPendingOrder();
            PayErrorCode error = PayResponseParser.toErrorCode(result);
            notifyPaymentResult(error.errCode, error.errMsg, order);
            TPFEventAgent.payTrack("10002",
                    order, Integer.toString(result), "fail", type, false);
            return;
        }
        String orderId = sdkInfo.getString("order_id");
        // Adding OrderId makes isWaitingPayResult true and lets startPayTimer arm the timeout.
        pendingOrder.put("OrderId", orderId);
        String extra = sdkInfo.getString("extra");
        TPFEventAgent.payTrack("10002",
                pendingOrder, null, null, type, true);
        // The channel receives a fresh info holding just Extra and OrderId, not the caller's full
        // order data.
        sdkInfo = new TPFSdkInfo();
        sdkInfo.put("Extra", extra);
        sdkInfo.put("OrderId", orderId);
        startPayByType(sdkInfo, type);
    }

    void handlePayResult(PayResult payResult, ParseResult result) {
        // Server codes 0 and 3 both count as success (10), 2 is a transport error that is queried
        // again, 7 maps to 10089, and any other code maps to failure 11 with the server message.
        switch (result.code) {
            case 0:
            case 3:
                notifyPaymentResult(10, "success", payResult.info);
                break;
            case 2:// http error, try again
                retryPayResult(payResult);
                break;
            case 7:
                notifyPaymentResult(10089, result.message, payResult.info);
                break;
            default:
                notifyPaymentResult(11, result.message, payResult.info);
                break;
        }
    }

    void retryPayResult(PayResult payResult) {
        // retry starts at 10 or 2 and is decremented only while nonzero, so it never goes below 0
        // here.
        if (payResult.retry != 0) {// retry
            Message msg = Message.obtain();
            payResult.retry--;
            msg.obj = payResult;
            msg.what = 1;
            payHandler.sendMessageDelayed(msg, 1000 * 5);
            return;
        }
        int errCode = payResult.errCode;
        String errMsg = payResult.errMsg;
        TPFSdkInfo info = payResult.info;
        // When the channel reported success (10) but the server never confirmed it within the
        // retries, the result is reported as 11 "not pay".
        if (errCode == 10) {// query timeout
            errCode = 11;
            errMsg = "not pay";
        }
        notifyPaymentResult(errCode, errMsg, info);
    }

    void notifyOrderListResult(final ParseResult result) {
        // Code 0 returns the parsed list under "Extra" with event code 49, and any other code
        // returns 50 with the server message.
        if (result.code == 0) {
            TPFSdkInfo sdkUpload = new TPFSdkInfo();
            sdkUpload.put("Extra", result.list);
            TPFSdk.getInstance().onCommonResult(
                    49, "success", "CommonEventKey_QueryOrderList", sdkUpload);
        } else {
            TPFSdk.getInstance().onCommonResult(
                    50, result.message, "CommonEventKey_QueryOrderList", null);
        }
    }

    void notifyConfirmOrderResult(TPFSdkInfo info, ParseResult result) {
        TPFSdkInfo sdkUpload = new TPFSdkInfo();
        // Codes 0 and 3 report 51 with the server data, and 7 reports 10089. Anything else reports
        // 52 and echoes the request info back in Extra.
        switch (result.code) {
            case 0:
            case 3:
                sdkUpload.put("Extra", result.data);
                TPFSdk.getInstance().onCommonResult(
                        51, "success", "CommonEventKey_ConfirmOrder", sdkUpload);
                break;
            case 7:
                sdkUpload.put("Extra", result.data);
                TPFSdk.getInstance().onCommonResult(
                        10089, "success", "CommonEventKey_ConfirmOrder", sdkUpload);
                break;
            default:
                sdkUpload.put("Extra", info.toJson());
                TPFSdk.getInstance().onCommonResult(
                        52, result.message, "CommonEventKey_ConfirmOrder", sdkUpload);
                break;
        }
    }

    private void notifyPaymentResult(int errCode, String errMsg, TPFSdkInfo info) {
        TPFSdkInfo uploadInfo = new TPFSdkInfo();
        // The order is wrapped as JSON under "Extra"; the tracking event marks success for code 10
        // and no other.
        uploadInfo.put("Extra", info.toJson());
        TPFSdk.getInstance().onPaymentResult(errCode, errMsg, uploadInfo);
        TPFEventAgent.payTrack("10006",
                info, String.valueOf(errCode), errMsg, null, (errCode == 10));
    }

    void notifyResumePaidOrders(TPFSdkInfo sdkInfo) {
        final int retCode = sdkInfo.getInt("retcode");
        final String retMsg = sdkInfo.getString("msg");
        // Each order is converted through PayResponseParser, and a JSON error in any one of them
        // aborts the whole list with 54. A nonzero retcode forwards the server's msg with 54.
        if (retCode == 0) {
            TPFSdkInfo info = new TPFSdkInfo();
            JSONArray orders = sdkInfo.getJsonArray("orders");
            JSONArray merged = new JSONArray();
            try {
                for (int i = 0, count = orders.length(); i < count; i++) {
                    merged.put(PayResponseParser.toOrderInfo(orders.getJSONObject(i)));
                }
            } catch (JSONException e) {
                TPFLog.e("TPF_PayService", "parse order error", e);
                TPFSdk.getInstance().onCommonResult(
                        54, "parse order error",
                        "CommonEventKey_ResumePaidOrders", null);
                return;
            }
            info.put("Extra", merged);
            TPFSdk.getInstance().onCommonResult(53, retMsg,
                    "CommonEventKey_ResumePaidOrders", info);
        } else {
            TPFSdk.getInstance().onCommonResult(
                    54, retMsg, "CommonEventKey_ResumePaidOrders", null);
        }
    }

    private class PayMessageHandler extends Handler {
        PayMessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Any what other than 1 is treated as the timeout; this class sends what 1 and what 2
            // and no other.
            if (msg.what == 1) {
                PaymentService.getInstance().confirmPayResult((PayResult) msg.obj);
            } else {
                TPFLog.d("TPF_PayService", "pay result timeout");
                finishPayment(10080, "timeout", Integer.toString(10080));
            }
        }
    }

    private final class ConfirmOrderCallback implements TPFHttpCallback {
        private final TPFSdkInfo info;

        private ConfirmOrderCallback(TPFSdkInfo info) {
            this.info = info;
        }

        @Override
        public void onFailure(int code, String error) {
            // A transport failure is wrapped as a ParseResult carrying the failure code, so it
            // goes through the same code mapping as a parsed reply.
            notifyConfirmOrderResult(info, new ParseResult(code, error, null, null));
        }

        @Override
        public void onSuccess(String data) {
            notifyConfirmOrderResult(info, PayResponseParser.parseResponse(data, false));
        }
    }

    private final class PayResultCallback implements TPFHttpCallback {

        private final PayResult payResult;

        private PayResultCallback(PayResult payResult) {
            this.payResult = payResult;
        }

        @Override
        public void onFailure(int code, String error) {
            // Code -4 zeroes the remaining retries, so the failure is reported at once instead of
            // being queried again.
            if (code == -4) {
                payResult.retry = 0;
            }
            retryPayResult(payResult);
        }

        @Override
        public void onSuccess(String data) {
            handlePayResult(payResult, PayResponseParser.parseResponse(data, false));
        }
    }
}
