/*
 * Routes game ad requests to up to four ad facades: three numbered tiers and a default. init
 * fetches each facade from FacadeManager. Load, show, close, destroy and click each parse their
 * JSON into a TPFSdkInfo and read its platform key. They then post a task to the main thread that
 * picks a tier with getAdInstance and forwards the call. customizeAdRule and initAd bypass routing
 * and run on the caller's thread. Before init runs, every tier is null and no facade is called.
 */
package com.telvonix.sdk.module;

import android.view.ViewGroup;

import com.telvonix.sdk.FacadeManager;
import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IAd;

/**
 * 游戏广告模块
 *
 */
public final class TPFAd extends TPFAbsModule<IAd> {

    /**
     * 一级广告
     */
    private IAd platformOneAd;
    /**
     * 二级广告
     */
    private IAd platformTwoAd;
    /**
     * 三级广告
     */
    private IAd platformThreeAd;

    /**
     * 默认广告
     */
    private IAd defaultAd;


    /**
     * volatile is what makes the double-checked locking in getInstance work: a thread that reads
     * instance outside the lock sees a fully constructed object.
     */
    private volatile static TPFAd instance;

    /**
     * 构造方法
     */
    private TPFAd() {
    }

    /**
     * 获取广告单例实例
     *
     * @return 广告单例实例。
     */
    public static TPFAd getInstance() {
        // The first check skips the lock once the singleton exists; the second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (TPFAd.class) {
                if (instance == null) {
                    instance = new TPFAd();
                }
            }
        }
        return instance;
    }

    //#########################################广告接口方法名-常量定义##########################################################


    /**
     * 初始化广告
     */
    public static final String METHOD_NAME_INIT_AD = "initAd";

    /**
     * 加载广告
     */
    public static final String METHOD_NAME_LOAD_AD = "loadAd";

    /**
     * 展示广告
     */
    public static final String METHOD_NAME_SHOW_AD = "showAd";

    /**
     * 自定义广告规则
     */
    public static final String METHOD_NAME_CUSTOMIZE_AD_RULE = "customizeAdRule";

    /**
     * 关闭广告
     */
    public static final String METHOD_NAME_CLOSE_AD = "closeAd";

    /**
     * 销毁广告
     */
    public static final String METHOD_NAME_DESTROY_AD = "destroyAd";

    /**
     * 点击广告
     */
    public static final String METHOD_NAME_CLICK_AD = "clickAd";

    /**
     * 获取广告位ID
     */
    public static final String METHOD_NAME_AD_POS_ID = "adPosId";
    //#########################################获取广告实例##########################################################


    /**
     * 获取广告实例
     *
     * @param platform 平台ID，如果不传，依次查找一级、二级、三级和默认广告中可用的广告实例
     * @return 广告实例。若对应的广告实例未被加载，则返回null。
     */
    private IAd getAdInstance(Integer platform) {
        // With no platform, the tiers are tried in a fixed priority: one, two, three, then
        // default; for example, if only tier two and default are loaded, tier two is returned.
        if (platform == null) {
            if (platformOneAd != null) {
                return platformOneAd;
            } else if (platformTwoAd != null) {
                return platformTwoAd;
            } else if (platformThreeAd != null) {
                return platformThreeAd;
            } else if (defaultAd != null) {
                return defaultAd;
            } else {
                return null;
            }

        }
        // Reached only with a non-null platform, so unboxing the Integer for the switch cannot
        // fail here; a named platform maps to exactly one tier and never falls back, so
        // AD_PLATFORM_YLH with tier two empty returns null even when tier one is loaded.
        switch (platform) {
            case TPFDefine.AD_PLATFORM_TT:
                if (platformOneAd != null) {
                    return platformOneAd;
                }
                break;
            case TPFDefine.AD_PLATFORM_YLH:
                if (platformTwoAd != null) {
                    return platformTwoAd;
                }
                break;
            case TPFDefine.AD_PLATFORM_JH:
                if (platformThreeAd != null) {
                    return platformThreeAd;
                }
                break;
            // Any id that matches none of the three constants selects the default tier.
            default:
                if (defaultAd != null) {
                    return defaultAd;
                }
        }

        return null;
    }

    //####################################################广告方法####################################################

    /**
     * 自定义广告规则，交由三级广告处理
     *
     * @param params 规则参数
     */
    public void customizeAdRule(String params) {
        // Goes only to tier three, on the caller's thread, whatever platform other calls use; when
        // tier three is empty the rule is dropped.
        if (platformThreeAd != null) {
            platformThreeAd.customizeAdRule(params);
        }
    }

    /**
     * 初始化默认广告
     */
    public void initAd() {
        // Only the default tier is initialised, directly on the caller's thread; tiers one to
        // three get no initAd call from here.
        if (defaultAd != null) {
            defaultAd.initAd();
        }
    }

    /**
     * 加载广告
     *
     * @param type       广告类型
     * @param jsonParams 参数
     */
    public void loadAd(int type, String jsonParams) {
        // The JSON is parsed and the platform read on the caller's thread; the tier lookup and the
        // facade call run later inside the task posted to the main thread, and nothing is
        // forwarded if no tier matches.
        final TPFSdkInfo info = new TPFSdkInfo(jsonParams);
        final Integer platform = info.getInt("platform");
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                IAd impl = getAdInstance(platform);
                if (impl != null) {
                    impl.loadAd(type, info);
                }
            }
        });
    }

    /**
     * 广告加载
     *
     * @param type       广告类型
     * @param container  广告容器
     * @param jsonParams 参数
     */
    public void loadAd(int type, ViewGroup container, String jsonParams) {
        // Same routing as the two-argument loadAd, with the container passed to the facade
        // unchanged.
        final TPFSdkInfo info = new TPFSdkInfo(jsonParams);
        final Integer platform = info.getInt("platform");
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                IAd impl = getAdInstance(platform);
                if (impl != null) {
                    impl.loadAd(type, container, info);
                }
            }
        });
    }

    /**
     * 广告展示
     *
     * @param type       广告类型
     * @param jsonParams 参数
     */
    public void showAd(int type, String jsonParams) {
        // Follows the loadAd sequence: parse and read platform now, then look up the tier and call
        // it on the main thread.
        final TPFSdkInfo info = new TPFSdkInfo(jsonParams);
        final Integer platform = info.getInt("platform");
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                IAd impl = getAdInstance(platform);
                if (impl != null) {
                    impl.showAd(type, info);
                }
            }
        });
    }

    /**
     * 广告关闭
     *
     * @param type       广告类型
     * @param jsonParams 参数
     */
    public void closeAd(int type, String jsonParams) {
        final TPFSdkInfo info = new TPFSdkInfo(jsonParams);
        final Integer platform = info.getInt("platform");
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                IAd impl = getAdInstance(platform);
                if (impl != null) {
                    impl.closeAd(type, info);
                }
            }
        });
    }

    /**
     * 销毁广告
     *
     * @param type       广告类型
     * @param jsonParams 参数
     */
    public boolean destroyAd(int type, String jsonParams) {
        final TPFSdkInfo info = new TPFSdkInfo(jsonParams);
        final Integer platform = info.getInt("platform");
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                IAd impl = getAdInstance(platform);
                if (impl != null) {
                    impl.destroyAd(type, info);
                }
            }
        });


        // The true does not depend on whether a tier was found or what the facade did with the
        // request.
        return true;
    }

    /**
     * 广告点击
     * jsonParams 平台参数，用于定义使用哪一级广告进行点击{"platform":1/2/3}
     */
    public void clickAd(String jsonParams) {
        // The facade receives the same info object, so it still carries the platform key that
        // chose the tier.
        final TPFSdkInfo info = new TPFSdkInfo(jsonParams);
        final Integer platform = info.getInt("platform");
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                IAd impl = getAdInstance(platform);
                if (impl != null) {
                    impl.clickAd(info);
                }
            }
        });
    }

    /**
     * 获取广告位id
     *
     * @param type 广告类型
     * @return 空字符串
     */
    public String getAdPosId(int type) {
        // 按优先级取可用的广告实例
        IAd impl = getAdInstance(null);
        // Uses the priority order of getAdInstance(null), so the first loaded tier answers, and
        // the call runs directly without posting to the main thread.
        if (impl != null) {
            impl.getAdPosId(type);
        }
        return "";
    }

    @Override
    public void init() {
        // Each id maps to one tier; a null facade leaves that tier empty and every call skips it.
        // This init does not call super.init; mFacade is the tier a call without platform reaches,
        // so the inherited isSupportMethod asks that facade.
        defaultAd = (IAd) FacadeManager.getInstance().getFacade(TPFDefine.FACADE_TYPE_AD);
        platformOneAd = (IAd) FacadeManager.getInstance().getFacade(TPFDefine.FACADE_TYPE_TOUTIAO_AD);
        platformTwoAd = (IAd) FacadeManager.getInstance().getFacade(TPFDefine.FACADE_TYPE_YOULIANGHUI_AD);
        platformThreeAd = (IAd) FacadeManager.getInstance().getFacade(TPFDefine.FACADE_TYPE_JUHE_AD);
        // Must come after the four lookups because getAdInstance reads those fields; with only the
        // default facade present, for example, mFacade becomes the default facade.
        mFacade = getAdInstance(null);
    }

    @Override
    protected int getType() {
        return 0;
    }
}
