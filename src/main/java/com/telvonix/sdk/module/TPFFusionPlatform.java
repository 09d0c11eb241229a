/*
 * Singleton front for a fusion platform facade, covering login, pay, share, share availability and
 * mini-program launch. It also has callbacks that feed login, order, pay and share results back
 * into the facade. The request methods check isSupportMethod with their name constant, then post
 * the facade call to the main thread through TPFSdk.runOnMainThread, so they return before the
 * facade runs. openMiniProgram instead calls the facade synchronously and returns its answer. The
 * four on... methods skip the support gate and call mFacade directly.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IFusionPlatform;

/**
 * 具有各自鉴权体系的平台身体
 *
 */
public class TPFFusionPlatform extends TPFAbsModule<IFusionPlatform> {
    public static final String METHOD_NAME_LOGIN = "login";
    public static final String METHOD_NAME_PAY = "pay";
    public static final String METHOD_NAME_SHARE = "share";
    public static final String METHOD_NAME_IS_SHARE_ENABLE = "isShareEnable";
    private static volatile TPFFusionPlatform instance;

    private TPFFusionPlatform() {
    }

    public static TPFFusionPlatform getInstance() {
        if (instance == null) {
            synchronized (TPFFusionPlatform.class) {
                if (instance == null) {
                    instance = new TPFFusionPlatform();
                }
            }
        }
        return instance;
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_FUSION_PLATFORM;
    }

    public void isShareEnable() {
        if (!isSupportMethod(METHOD_NAME_IS_SHARE_ENABLE)) return;
        // The support check runs on the calling thread, but the facade call is deferred; the
        // Runnable reads mFacade when it runs, not when it is posted.
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.isShareEnable();
            }
        });
    }

    /**
     * platform and extraData are final so the Runnable can capture them. extraData is held by
     * reference, so changes the caller makes before the main thread runs are seen by the facade.
     */
    public void login(final int platform, final TPFSdkInfo extraData){
        if (!isSupportMethod(METHOD_NAME_LOGIN)) return;
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.login(platform, extraData);
            }
        });
    }


    /**
     * No support gate here, so this relies on mFacade having been set before it is called; the
     * same holds for the three result callbacks below.
     */
    public void onCreateOrderSuccess(int platform, TPFSdkInfo extraData) {
        mFacade.onCreateOrderSuccess(platform, extraData);
    }

    public void onLoginResult(int platform, TPFSdkInfo extraData){
        mFacade.onLoginResult(platform, extraData);
    }

    public void onPayResult(int platform, int resultCode, String reason, TPFSdkInfo extraData) {
        mFacade.onPayResult(platform, resultCode, reason, extraData);
    }

    public void onShareResult(TPFSdkInfo extraData) {
        mFacade.onShareResult(extraData);
    }

    public boolean openMiniProgram(int type, String path) {
        // Uses an empty method name, unlike the named checks above, and returns false when
        // refused.
        if (!isSupportMethod("")) return false;
        return mFacade.openMiniProgram(type, path);
    }

    /**
     * 下单
     * @param platform 平台 ID
     * @param payData 商品数据
     */
    public void pay(final int platform, final TPFSdkInfo payData) {
        if (!isSupportMethod(METHOD_NAME_PAY)) return;
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.pay(platform, payData);
            }
        });
    }

    /**
     * 分享
     * @param shareSubPlatform 分享的子平台
     */
    public void share(final String shareSubPlatform) {
        if (!isSupportMethod(METHOD_NAME_SHARE)) return;
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.share(shareSubPlatform);
            }
        });
    }
}
