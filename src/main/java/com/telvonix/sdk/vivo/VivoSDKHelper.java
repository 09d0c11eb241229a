/*
 * Static wrappers over VivoUnionSDK's missed-order calls: querying a result, registering the
 * handler on the application, and confirming completed orders. A single confirmation passes false
 * as the second argument, while a list notification passes true.
 */
package com.telvonix.sdk.vivo;

import android.text.TextUtils;

import com.telvonix.sdk.TPFSdk;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.List;

public class VivoSDKHelper {

    private static final String TAG = "VivoUnionHelper";

	public static void queryOrderResult(String orderNo) {
		VivoUnionSDK.queryMissOrderResult(orderNo);
	}

	/**
	 * Empty or null numbers are skipped; a valid one is sent as a one-element list.
	 */
	public static void reportOrderComplete(String transNo) {
		if (TextUtils.isEmpty(transNo)) {
			return;
		}
		List<String> serialNos = new ArrayList<>();
		serialNos.add(transNo);
		VivoUnionSDK.reportOrderComplete(serialNos, false);
	}

	/**
	 * 注册掉单事件回调
	 */
	public static void registerMissOrderEventHandler(final MissOrderEventHandler eventHandler) {
		VivoUnionSDK.registerMissOrderEventHandler(TPFSdk.getInstance().getApplication(), eventHandler);
	}

	/**
	 * 发送订单完成通知
	 */
	public static void sendCompleteOrderNotification(List orderEvents) {
		VivoUnionSDK.reportOrderComplete(orderEvents, true);
	}


}
