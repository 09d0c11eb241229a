/*
 * Channel adapter that wraps VivoUnionSDK behind one lazily created singleton, used by the user,
 * pay, application and dialog classes. initSdk must run first: it stores the app ID and payment
 * pattern, and it holds back privacy-gated setup until consent is given. initLogin registers the
 * account callback that records the open ID, and pay will not build an order until that ID is set.
 * Results go back through TPFSdk's result methods, mostly from asynchronous VivoUnionSDK
 * callbacks.
 */
package com.telvonix.sdk.vivo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.listen.ITPFAgreeProtocolListener;
import com.telvonix.sdk.net.login.TPFLogin;
import com.telvonix.sdk.util.TPFLog;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.DynamicShortcutsCallback;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渠道vivo SDK功能实现类
 */
class VivoSDK {
	private static final String TAG = "TPF.Vivo";

	/**
	 * Volatile so that the double-checked locking in getInstance hands other threads a fully built
	 * instance.
	 */
	private static volatile VivoSDK instance = null;
	private String appId;
	/**
	 * Set by the login callback and cleared on cancel or logout; getPayParam rejects every order
	 * while it is empty.
	 */
	private String vivoOpenId = "";
	/**
	 * -1 is stored until a real-name query succeeds for a real-named user; getRealNameInfo reports
	 * this value.
	 */
	private int age = -1;
	/**
	 * getPayParam fills these and sendPayCallback reads them, so a pay result carries the values
	 * from the most recent getPayParam call.
	 */
	private String productName = "";
	private String orderAmount;
	private String orderId;

	/**
	 * Comes from config key tpf_payment_pattern, default 0; the value -1 makes getPayParam use a
	 * different set of field names.
	 */
	private int mStrategy;
	/*
     拉起渠道支付的方式：
     3-VivoUnionSDK.payNowV2(context, payParams, payCallback, 1)
     4-VivoUnionSDK.payNowV2(context, payParams, payCallback, 2)
     其它-VivoUnionSDK.payV2(context, payParams, payCallback)
     */
	private String channelPayMethod = "";
	/**
	 * Returned as CpExtra in every pay result.
	 */
	private String cpExtra = "";

	private VivoSDK() {
	}

	static VivoSDK getInstance() {
		if (instance == null) {
			synchronized (VivoSDK.class) {
				if (instance == null) {
					instance = new VivoSDK();
				}
			}
		}
		return instance;
	}

	private void parseSdkParams(TPFSdkInfo tpfConfig) {
		appId = tpfConfig.getString("Vivo_AppID");
		mStrategy = TPFSdk.getInstance().getTpfConfig().getInt("tpf_payment_pattern", 0);
		TPFLog.d(TAG, "mStrategy: " + mStrategy);
	}

	/**
	 * If consent was already given, the channel is set up at once. Otherwise a listener runs the
	 * same setup when the user agrees, so this method may be called before consent.
	 */
	void initSdk(final TPFSdkInfo tpfConfig) {
		parseSdkParams(tpfConfig);
		boolean agree = TPFSdk.getInstance().isAgreeProtocol();
		TPFLog.d(TAG, "initSdk agree:" + agree);
		if (agree) {
			onAgreePrivacy();
		} else {
			TPFSdk.getInstance().setAgreeProtocolListener(new ITPFAgreeProtocolListener() {
				@Override
				public void onAgree() {
					onAgreePrivacy();
				}
			});
		}
	}

	/**
	 * Tells VivoUnionSDK that privacy was agreed, then enables dynamic shortcuts; the status from
	 * that call is only logged.
	 */
	private void onAgreePrivacy() {
		Application application = TPFSdk.getInstance().getApplication();
		VivoUnionSDK.onPrivacyAgreed(application);
		VivoUnionSDK.setDynamicShortcuts(application, true, new DynamicShortcutsCallback() {
			@Override
			public void onDynamicShortcutsStatus(int status) {
				TPFLog.d(TAG, "setDynamicShortcuts=" + status);
			}
		});
	}

	/**
	 * Must run before login so the account callback exists when the channel reports a result;
	 * VivoUser's constructor calls it.
	 */
	void initLogin() {
		TPFLog.d(TAG, "initLogin begin");
		VivoUnionSDK.registerAccountCallback(TPFSdk.getInstance().getContext(), new VivoAccountCallback() {
			@Override
			public void onVivoAccountLogin(String username, String openID, String authToken) {
				TPFLog.d(TAG, "onVivoAccountLogin :" + username + ",openId=" + openID);
				vivoOpenId = openID;

				// Builds {"SdkLoginDetail": json with SdkToken, SdkPlayerId, OpenId} for
				// TPFLogin.channelAuth; the open ID fills both ID fields.
				TPFSdkInfo login = new TPFSdkInfo();
				try {
					JSONObject object = new JSONObject();
					object.put("SdkToken", authToken);
					object.put("SdkPlayerId", openID);
					object.put("OpenId", openID);
					login.put("SdkLoginDetail", object.toString());
					TPFLogin.getInstance().channelAuth(login.toString());
				} catch (Exception e) {
					e.printStackTrace();
					// Any exception while building or sending the request reports code 5 with
					// SdkErrCode -1.
					sendLoginCallback(5, "fail", "loginException");
				}

			}

			@Override
			public void onVivoAccountLoginCancel() {
				TPFLog.d(TAG, "onVivoAccountLoginCancel");
				vivoOpenId = "";
				sendLoginCallback(7, "取消登录", "取消登录");
			}

			@Override
			public void onVivoAccountLogout(int result) {
				TPFLog.i(TAG, "onVivoAccountLogout");
				vivoOpenId = "";
				TPFSdk.getInstance().onLogoutResult(8, "logout success", new TPFSdkInfo());
			}
		});
	}

	/**
	 * Every caller gets SdkErrCode -1, with the detail text in SdkErrMsg and msg as the top-level
	 * message.
	 */
	private void sendLoginCallback(int code, String msg, String loginException) {
		TPFSdkInfo extra = new TPFSdkInfo();
		extra.put("SdkErrMsg", loginException);
		extra.put("SdkErrCode", "-1");
		TPFSdk.getInstance().onLoginResult(code, msg, extra);
	}

	/**
	 * Returns true even when the call throws. The exception becomes a code 5 login result carrying
	 * its message; a normal outcome arrives later through the account callback from initLogin.
	 */
	boolean login() {
		TPFLog.d(TAG, "login begin");
		try {
			VivoUnionSDK.login(TPFSdk.getInstance().getContext());
		} catch (Exception e) {
			e.printStackTrace();
			TPFSdk.getInstance().onLoginResult(5, e.getMessage(), new TPFSdkInfo());
		}
		return true;
	}

	boolean sdkExit() {
		TPFLog.d(TAG, "sdkExit");
		// Returning true only means the exit prompt was requested; the user's choice arrives later
		// as code 33 on confirm or 34 on cancel.
		VivoUnionSDK.exit(TPFSdk.getInstance().getContext(), new VivoExitCallback() {
			@Override
			public void onExitCancel() {
				TPFSdk.getInstance().onExitResult(34, "cancel", new TPFSdkInfo());
			}

			@Override
			public void onExitConfirm() {
				TPFSdk.getInstance().onExitResult(33, "success", new TPFSdkInfo());
			}
		});
		return true;
	}

	/**
	 * Merges the order's extra JSON into product, reads the order fields, and returns null if any
	 * required value is empty. Example: with mStrategy 0 and Extra = {"ChannelPayMethod":3},
	 * product gains ChannelPayMethod = "3", and pay then calls payNowV2 with mode 1.
	 */
	private VivoPayInfo getPayParam(TPFSdkInfo product) {

		try {
			String sdkExtra = "";
			// Pattern -1 reads the extra JSON from SdkExtra, every other pattern from Extra; if
			// the key is missing, the string stays empty and nothing is merged.
			if (mStrategy == -1) {
				if (product.contains("SdkExtra")) {
					sdkExtra = product.getString("SdkExtra");
				}
			} else {
				if (product.contains("Extra")) {
					sdkExtra = product.getString("Extra");
				}
			}

			if(!TextUtils.isEmpty(sdkExtra)) {
				JSONObject sdkExtraObj = new JSONObject(sdkExtra);
				for (Iterator<String> ite = sdkExtraObj.keys(); ite.hasNext(); ) {
					String key = ite.next();
					Object value = sdkExtraObj.get(key);
					// Each value is stored as text and overwrites any key of the same name, so the
					// extra JSON can replace top-level order fields.
					product.put(key, String.valueOf(value));
				}
			}

			TPFLog.d(TAG, "支付参数解析：" + product.toJson());
		} catch (JSONException e) {
            e.printStackTrace();
        }

		productName = product.getString("ProductName");
		String productDesc = product.getString("ProductDesc");
		String extInfo;
		String vivoSignature;
		String notifyUrl;
		// Pattern -1 reads orderAmount and extInfo; other patterns read Amount and pass SdkExtra
		// through as extInfo. Sign, OrderId and NotifyUrl use the same keys in both.
		if (mStrategy == -1) {
			orderAmount = product.getString("orderAmount");
			extInfo = product.getString("extInfo");
			vivoSignature = product.getString("Sign");
			orderId = product.getString("OrderId");
			notifyUrl = product.getString("NotifyUrl");
		} else {
			orderAmount = product.getString("Amount");
			extInfo = product.getString("SdkExtra");
			vivoSignature = product.getString("Sign");
			orderId = product.getString("OrderId");
			notifyUrl = product.getString("NotifyUrl");
		}
		TPFLog.d(TAG, "notifyUrl: " + notifyUrl);

		// These are set only when the key is present, so otherwise they keep the values from an
		// earlier order.
		if(product.contains("ChannelPayMethod")) {
			channelPayMethod = product.getString("ChannelPayMethod");
		}
		if(product.contains("CpExtra")) {
			cpExtra = product.getString("CpExtra");
		}

		// extInfo is the only builder value not checked here; an empty vivoOpenId, for example
		// before any channel login, also gives null.
		if (TextUtils.isEmpty(appId)
				|| TextUtils.isEmpty(orderId)
				|| TextUtils.isEmpty(productName)
				|| TextUtils.isEmpty(productDesc)
				|| TextUtils.isEmpty(orderAmount)
				|| TextUtils.isEmpty(vivoSignature)
				|| TextUtils.isEmpty(vivoOpenId)
				|| TextUtils.isEmpty(notifyUrl)) {
			return null;
		}
		return new VivoPayInfo.Builder()
				.setAppId(appId)
				.setCpOrderNo(orderId)
				.setProductName(this.productName)
				.setOrderAmount(orderAmount)
				.setProductDesc(productDesc)
				.setExtInfo(extInfo)    //透传信息
				.setVivoSignature(vivoSignature)
				.setExtUid(vivoOpenId)
				.setNotifyUrl(notifyUrl)
				.build();
	}

	/**
	 * SdkErrCode always carries the raw channel code, next to the order details saved by
	 * getPayParam.
	 */
	private void sendPayCallback(int callbackCode, String callbackMsg, int sdkErrCode, String sdkErrMsg) {
		TPFSdkInfo extra = new TPFSdkInfo();
		extra.put("OrderId", orderId);
		extra.put("SdkErrCode", Integer.toString(sdkErrCode));
		extra.put("SdkErrMsg", sdkErrMsg);
		extra.put("ProductId", productName);
		extra.put("Amount", orderAmount);
		extra.put("CpExtra", cpExtra);
		TPFSdk.getInstance().onPayResult(callbackCode, callbackMsg, extra);
	}

	/**
	 * Returns true in every case. A null order is reported at once as code -4; otherwise the
	 * outcome comes later from vivoPayCallback.
	 */
	boolean pay(final TPFSdkInfo tpfSdkInfo) {
		TPFLog.d(TAG, "pay: " + tpfSdkInfo.toString());
		VivoPayInfo vivoPayInfo = getPayParam(tpfSdkInfo);

		if (vivoPayInfo == null) {
			TPFSdk.getInstance().onPayResult(-4, "pay param error", new TPFSdkInfo());
			return true;
		}

		VivoPayCallback vivoPayCallback = new VivoPayCallback() {
			/**
			 * 支付结果回调：0 成功，-1 取消，-100 未知错误，其它为失败
			 */
			@Override
			public void onVivoPayResult(int code, OrderResultInfo orderResultInfo) {
				switch (code) {
					case 0:
						sendPayCallback(10, "success", code, "success");
						// Only successful payments are confirmed to the channel, using the
						// result's transaction number; VivoSDKHelper skips an empty one.
						VivoSDKHelper.reportOrderComplete(orderResultInfo.getTransNo());
						break;
					case -1:
						sendPayCallback(10082, "取消支付", code, "取消支付");
						break;
					case -100:
						// -100 and every other failure code both map to 11 and differ only in the
						// message.
						sendPayCallback(11, "未知错误", code, "未知错误");
						break;
					default:
						TPFLog.e(TAG, "pay failed:code=" + code);
						sendPayCallback(11, "失败", code, "失败");
						break;
				}
			}
		};
		// "3" or "4" selects payNowV2 with mode 1 or 2; any other value, including the initial
		// empty string, uses payV2.
		switch (channelPayMethod) {
			case "3":
				VivoUnionSDK.payNowV2(TPFSdk.getInstance().getContext(), vivoPayInfo, vivoPayCallback, 1);
				break;
			case "4":
				VivoUnionSDK.payNowV2(TPFSdk.getInstance().getContext(), vivoPayInfo, vivoPayCallback, 2);
				break;
			default:
				VivoUnionSDK.payV2(TPFSdk.getInstance().getContext(), vivoPayInfo, vivoPayCallback);
				break;
		}
		return true;
	}

	/**
	 * Reports login success with code 4 and passes the given info through unchanged.
	 */
	void loginCallback(TPFSdkInfo login) {
		TPFLog.d(TAG, login.toString());
		TPFSdk.getInstance().onLoginResult(4, "success", login);
	}

	/**
	 * The type is matched case-insensitively. Unknown types, and role reports missing any of the
	 * five keys, are dropped with no callback.
	 */
	public void submitExtraData(TPFSdkInfo tpfSdkInfo) {
		String type = tpfSdkInfo.getString("type");
		if ("reportRoleInfo".equalsIgnoreCase(type)) {
			if (tpfSdkInfo.contains("RoleId")
			&& tpfSdkInfo.contains("RoleLevel")
					&& tpfSdkInfo.contains("RoleName")
					&& tpfSdkInfo.contains("ServerName")
					&& tpfSdkInfo.contains("ServerId")) {
				VivoUnionSDK.reportRoleInfo(new VivoRoleInfo(tpfSdkInfo.getString("RoleId"),
						tpfSdkInfo.getString("RoleLevel"),
						tpfSdkInfo.getString("RoleName"),
						tpfSdkInfo.getString("ServerName"),
						tpfSdkInfo.getString("ServerId")));
			}
		} else if ("getChannelInfo".equalsIgnoreCase(type)) {
			getChannelInfo();
		}
	}

	//获取渠道拓展信息
	private void getChannelInfo() {
		// The raw channel string is returned unchanged in SdkExtra, with code 0, under the
		// GetChannelInfo event key.
		ChannelInfoCallback callback = new ChannelInfoCallback() {
			@Override
			public void onReadResult(String channelInfo) {
				TPFSdkInfo sdkInfo = new TPFSdkInfo();
				sdkInfo.put("SdkErrCode", "0");
				sdkInfo.put("SdkErrMsg", "success");
				sdkInfo.put("SdkExtra", channelInfo);
				TPFSdk.getInstance().onCommonResult(0, "getChannelInfo success", "CommonEventKey_GetChannelInfo", sdkInfo);
			}
		};
		VivoUnionSDK.getChannelInfo(callback);
	}

	/**
	 * Returns true at once. The result arrives later, through TPFLogin.checkRealName after success
	 * or onRealNameVerify after failure.
	 */
	boolean queryAntiAddiction(final TPFSdkInfo tpfSdkInfo) {
		TPFLog.d(TAG, "queryAntiAddiction:" + tpfSdkInfo.toJson());
		VivoUnionSDK.getRealNameInfo(TPFSdk.getInstance().getContext(), new VivoRealNameInfoCallback() {
			@Override
			public void onGetRealNameInfoSucc(boolean isRealName, int age) {
				TPFLog.d(TAG, "onGetRealNameInfoSucc"
						+ "isRealName=" + isRealName + ",age=" + age);
				VivoSDK.this.age = isRealName ? age : -1;
				syncAuthInfo(tpfSdkInfo);
			}

			@Override
			public void onGetRealNameInfoFailed() {
				int code;
				// Requests carrying callType fail with 10061, all others with 10063.
				if (tpfSdkInfo.contains("callType")) {
					code = 10061;
				} else {
					code = 10063;
				}
				TPFSdk.getInstance().onRealNameVerify(code, "获取实名信息失败", null);
			}
		});
		return true;
	}

	/**
	 * Adds extra to the caller's own request object and forwards it; for example, age 20 gives
	 * extra = {"age":20}.
	 */
	private void syncAuthInfo(TPFSdkInfo query) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("age", age);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		query.put("extra", obj.toString());
		TPFLogin.getInstance().checkRealName(query);
	}

	/**
	 * Returns type "1" with the stored age as text, which is "-1" until a successful query for a
	 * real-named user.
	 */
	String getRealNameInfo() {
		TPFSdkInfo realNameInfo = new TPFSdkInfo();
		realNameInfo.put("type", "1");
		realNameInfo.put("value", String.valueOf(this.age));
		return realNameInfo.toString();
	}

	/**
	 * Reuses the channel-info read: it wraps the string as {"adid": result} under Extra and
	 * reports code 10070 for the GetUserInfo event.
	 */
	public boolean getUserInfo() {
		VivoUnionSDK.getChannelInfo(new ChannelInfoCallback() {
			@Override
			public void onReadResult(String result) {
				TPFLog.d(TAG, "getUserInfo:" + result);
				TPFSdkInfo extra = new TPFSdkInfo();
				JSONObject obj = new JSONObject();
				try {
					obj.put("adid", result);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				extra.put("Extra", obj);

				TPFSdk.getInstance().onCommonResult(10070,
						"success",
						"CommonEventKey_GetUserInfo",
						extra);
			}
		});

		return true;
	}

	boolean showAccountCenter() {
		VivoUnionSDK.jumpGameCenter(TPFSdk.getInstance().getContext());
		return true;
	}

	/**
	 * Opens this package's store detail page with th_name=need_comment, limited to one store
	 * package; if no activity can handle the intent, nothing happens.
	 */
	void reviewApp() {
		Activity activity = TPFSdk.getInstance().getContext();
		Uri uri = Uri.parse("market://details?id=" + activity.getPackageName() + "&th_name=need_comment");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.setPackage("com.bbk.appstore");
		//判断vivo应用市场（商店）是否存在
		if (intent.resolveActivity(activity.getPackageManager()) != null) {
			activity.startActivity(intent);
		}
	}
}
