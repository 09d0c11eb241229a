/*
 * User facade for the channel: most methods forward to the VivoSDK singleton, while logout and
 * realNameRegister answer directly through TPFSdk. isSupportMethod checks the name list below, and
 * reviewApp shows VivoReviewDialog only for two specific app IDs.
 */
package com.telvonix.sdk.vivo;

import android.app.Activity;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.TPFDefaultUser;
import com.telvonix.sdk.util.TPFUtil;

/**
 * 用户系统
 */
public class VivoUser extends TPFDefaultUser {

	static final int YQQS = 1000003;
	private static final int YQQZ = 1000012;
	private final String[] supportedMethods = new String[] {
			"exit",
			"logout",
			"login",
			"startAuth",
			"queryAntiAddiction",
			"realNameVerify",
			"getUserInfo",
			"submitExtraData",
			"reviewApp"
    };

	public VivoUser(Activity activity) {
		super(activity);
		// Registers the account callback at construction, so it exists before any login call.
		VivoSDK.getInstance().initLogin();
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return TPFUtil.contain(supportedMethods, methodName);
	}

	@Override
	public boolean login() {
		return VivoSDK.getInstance().login();
	}

	@Override
	public void loginCallback(TPFSdkInfo info) {
		VivoSDK.getInstance().loginCallback(info);
	}

	@Override
	public boolean exit() {
		return VivoSDK.getInstance().sdkExit();
	}

	@Override
	public boolean realNameRegister(TPFSdkInfo info) {
		// Real-name registration is always answered with code 10064 and no channel call.
		TPFSdk.getInstance().onRealNameVerify(10064, "not support", null);
		return true;
	}

	@Override
	public boolean queryAntiAddiction(TPFSdkInfo info) {
		return VivoSDK.getInstance().queryAntiAddiction(info);
	}

	@Override
	public boolean openGameCenter() {
		return VivoSDK.getInstance().showAccountCenter();
	}

	@Override
	public boolean getUserInfo() {
		return VivoSDK.getInstance().getUserInfo();
	}

	@Override
	public boolean logout() {
		// Reports code 8 at once without contacting the channel; a logout started by the channel
		// is reported by the account callback instead.
		TPFSdk.getInstance().onLogoutResult(8, "", null);
		return true;
	}

	@Override
	public boolean submitExtraData(TPFSdkInfo info) {
		VivoSDK.getInstance().submitExtraData(info);
		return true;
	}

	@Override
	public void reviewApp() {
		int appID = TPFSdk.getInstance().getAppID();
		// Other app IDs get no dialog and no callback.
		if (appID == YQQS || appID == YQQZ) {
			new VivoReviewDialog(TPFSdk.getInstance().getContext()).show();
		}
	}
}
