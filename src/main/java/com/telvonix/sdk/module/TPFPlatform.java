/*
 * Routes share, login, mini-program and pay requests to one of several platform facades, chosen by
 * an integer id. init fetches the QQ, WeChat, Alipay and Weibo facades from FacadeManager and
 * files them in a SparseArray keyed by the PLATFORM_ID constants. Each public call looks up the
 * facade by the caller's id and drops the request when no facade is stored. For share, login,
 * openMiniProgram and pay it also drops the request when the facade rejects the method name. init
 * must run before any of these calls, since the map is only created there.
 */
package com.telvonix.sdk.module;

import android.util.SparseArray;

import com.telvonix.sdk.FacadeManager;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IPlatform;
import com.telvonix.sdk.util.TPFLog;

public class TPFPlatform extends TPFAbsModule<IPlatform> {

    public static final String TAG = "TPF.Platform";

    private static volatile TPFPlatform instance;
    /**
     * Keyed by the PLATFORM_ID values and filled only by init, so it is null until then and a
     * lookup before init throws a NullPointerException.
     */
    private SparseArray<IPlatform> platformMap;

    private TPFPlatform() {}

    public static TPFPlatform getInstance() {
        if (instance == null) {
            synchronized (TPFPlatform.class) {
                if (instance == null) {
                    instance = new TPFPlatform();
                }
            }
        }
        return instance;
    }

    @Override
    public void init() {
        // Each facade is stored under a PLATFORM_ID constant below, e.g. the FACADE_TYPE_PLATFORM_QQ
        // one under PLATFORM_ID_QQ (3). A null facade is stored as is, and every call below checks for it.
        IPlatform qqPlatform = (IPlatform) FacadeManager.getInstance().getFacade(TPFDefine.FACADE_TYPE_PLATFORM_QQ);
        IPlatform wechatPlatform = (IPlatform) FacadeManager.getInstance().getFacade(TPFDefine.FACADE_TYPE_PLATFORM_WECHAT);
        IPlatform aliPlatform = (IPlatform) FacadeManager.getInstance().getFacade(TPFDefine.FACADE_TYPE_PLATFORM_ALI);
        IPlatform weiboPlatform = (IPlatform) FacadeManager.getInstance().getFacade(TPFDefine.FACADE_TYPE_PLATFORM_WEIBO);
        // A new map is built on every init, so calling init again replaces the earlier entries
        // with whatever facades FacadeManager returns at that time.
        platformMap = new SparseArray<IPlatform>();
        platformMap.put(PLATFORM_ID_QQ, qqPlatform);
        platformMap.put(PLATFORM_ID_WECHAT, wechatPlatform);
        platformMap.put(PLATFORM_ID_ALI, aliPlatform);
        platformMap.put(PLATFORM_ID_WEIBO, weiboPlatform);
    }

    /**
     * TapTap
     */
    public static final int PLATFORM_ID_TAPTAP = 1;
    /**
     * 微信
     */
    public static final int PLATFORM_ID_WECHAT = 2;
    /**
     * QQ
     */
    public static final int PLATFORM_ID_QQ = 3;
    /**
     * 支付宝
     */
    public static final int PLATFORM_ID_ALI = 4;
    /**
     * 微博
     */
    public static final int PLATFORM_ID_WEIBO = 5;

    @Override
    protected int getType() {
        // There is no single facade type here: facades are fetched per platform in init and kept
        // in platformMap.
        return 0;
    }

    @Override
    public boolean isSupportMethod(String method) {
        // Always reports support; the per-method checks happen on each platform facade inside the
        // calls below.
        return true;
    }

    /* **********************************************************
     **                       Methods                          *
     ************************************************************/

    public static final String METHOD_NAME_SHARE = "share";
    public static final String METHOD_NAME_LOGIN = "login";
    public static final String METHOD_NAME_MINI_PROGRAM = "miniProgram";
    public static final String METHOD_NAME_PAY = "pay";

    public void share(int platform, TPFSdkInfo params) {
        TPFLog.d(TAG, "share, platId:" + platform + ", params:" + params);
        // PLATFORM_ID_TAPTAP (1) is never put in the map, so get(1) returns null and the share is
        // dropped without an error. Any other unknown id behaves the same way.
        IPlatform facade = platformMap.get(platform);
        if (facade == null) {
            return;
        }
        if (!facade.isSupportMethod(METHOD_NAME_SHARE)) {
            return;
        }
        facade.share(params);
    }

    public void login(int platform, TPFSdkInfo params) {
        TPFLog.d(TAG, "login, platId:" + platform + ", params:" + params);
        IPlatform facade = platformMap.get(platform);
        if (facade == null) {
            return;
        }
        if (!facade.isSupportMethod(METHOD_NAME_LOGIN)) {
            return;
        }
        facade.login(params);
    }

    public void loginCallback(int platform, TPFSdkInfo params) {
        TPFLog.d(TAG, "loginCallback, platId:" + platform + ", params:" + params);
        IPlatform facade = platformMap.get(platform);
        // Unlike share and login, this callback skips the facade's isSupportMethod check and only
        // needs a facade to be stored.
        if (facade != null) {
            facade.loginCallback(params);
        }
    }
    public void logout(int platform, TPFSdkInfo params) {
        TPFLog.d(TAG, "logout, platId:" + platform + ", params:" + params);
        IPlatform facade = platformMap.get(platform);
        if (facade != null) {
            facade.logout(params);
        }
    }

    /**
     * Returns false when no facade is stored or when it rejects the method, and otherwise the
     * facade's own result. Unlike the other calls, this one is not logged.
     */
    public boolean openMiniProgram(int platform, TPFSdkInfo params) {
        IPlatform facade = platformMap.get(platform);
        if (facade == null) {
            return false;
        }
        if (!facade.isSupportMethod(METHOD_NAME_MINI_PROGRAM)) {
            return false;
        }
        return facade.openMiniProgram(params);
    }

    public void pay(int platform, TPFSdkInfo params) {
        TPFLog.d(TAG, "pay, platId:" + platform + ", params:" + params);
        IPlatform facade = platformMap.get(platform);
        if (facade == null) {
            return;
        }
        if (!facade.isSupportMethod(METHOD_NAME_PAY)) {
            return;
        }
        facade.pay(params);
    }
}
