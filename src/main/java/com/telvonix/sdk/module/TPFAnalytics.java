/*
 * Fans each analytics event out to up to ten facades that init fetches from FacadeManager by fixed
 * type ids. Each event method calls every non-null facade in the same field order with the same
 * argument, on the caller's thread, and then returns true. The exception is customEvent(String,
 * String), which reaches only the default facade. init must run first: until then every slot is
 * null and events go nowhere. The class never sets the base field mFacade, so the routing here
 * does not depend on getType or the base init.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.FacadeManager;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IAnalytics;

/**
 * 游戏统计模块
 *
 *
 **/
public final class TPFAnalytics extends TPFAbsModule<IAnalytics> {

    /**
     * volatile makes the double-checked locking in getInstance safe, so a reader outside the lock
     * never sees a half-built object.
     */
    private volatile static TPFAnalytics instance;

    /**
     * 默认统计
     */
    private IAnalytics analytics;

    /**
     * 热云统计
     */
    private IAnalytics reyun;

    /**
     * 广点通统计
     */
    private IAnalytics gdtAnalytics;

    /**
     * 快手广告统计
     */
    private IAnalytics kwaiAnalytics;

    /**
     * 百度统计
     */
    private IAnalytics baidu;

    /**
     *  拼多多
     */
    private IAnalytics pddAnalytics;

    /**
     * 麒麟
     */
    private IAnalytics qilin;

    /**
     * facebook手机应用统计
     */
    private IAnalytics facebookAnalytics;

    /**
     * appsFlyer
     */
    private IAnalytics appsFlyerAnalytics;

    /**
     * adjust
     */
    private IAnalytics adjustAnalytics;

    /**
     * 构造方法
     */
    private TPFAnalytics() {

    }

    /**
     * 获取统计单例实例
     *
     * @return 统计单例实例。
     */
    public static TPFAnalytics getInstance() {
        // The outer check avoids locking after creation; the inner one keeps two racing first
        // callers from building two instances.
        if (instance == null) {
            synchronized (TPFAnalytics.class) {
                if (instance == null) {
                    // The constructor is private, so this is the only place an instance is
                    // created.
                    instance = new TPFAnalytics();
                }
            }
        }
        return instance;
    }

    /**
     * 获取统计接口实例
     */
    @Override
    public void init() {
        // Each id fills one slot; a facade that FacadeManager does not provide leaves its slot
        // null, and every event method then skips it.
        analytics = (IAnalytics) FacadeManager.getInstance().getFacade(TPFDefine.FACADE_TYPE_ANALYTICS);
        reyun = (IAnalytics) FacadeManager.getInstance().getFacade(TPFDefine.FACADE_TYPE_ANALYTICS_RY);
        gdtAnalytics = (IAnalytics) FacadeManager.getInstance().getFacade(TPFDefine.FACADE_TYPE_ANALYTICS_GDT);
        kwaiAnalytics = (IAnalytics) FacadeManager.getInstance().getFacade(TPFDefine.FACADE_TYPE_ANALYTICS_KWAI);
        baidu = (IAnalytics) FacadeManager.getInstance().getFacade(TPFDefine.FACADE_TYPE_ANALYTICS_BAIDU);
        pddAnalytics = (IAnalytics) FacadeManager.getInstance().getFacade(TPFDefine.FACADE_TYPE_ANALYTICS_PDD);
        qilin = (IAnalytics) FacadeManager.getInstance().getFacade(TPFDefine.FACADE_TYPE_ANALYTICS_QILIN);
        facebookAnalytics = (IAnalytics) FacadeManager.getInstance().getFacade(TPFDefine.FACADE_TYPE_ANALYTICS_FACEBOOK);
        appsFlyerAnalytics = (IAnalytics) FacadeManager.getInstance().getFacade(TPFDefine.FACADE_TYPE_ANALYTICS_APPS_FLYER);
        // Nothing here assigns mFacade, so the inherited isSupportMethod, which reads only
        // mFacade, speaks for none of these ten facades.
        adjustAnalytics = (IAnalytics) FacadeManager.getInstance().getFacade(TPFDefine.FACADE_TYPE_ANALYTICS_ADJUST);
    }


    //#########################################统计接口方法调用-常量定义##########################################################

    /**
     * 玩家登陆事件
     */
    public static final String METHOD_NAME_LOGIN = "login";

    /**
     * 玩家登出事件
     */
    public static final String METHOD_NAME_LOGOUT = "logout";

    /**
     * 创建角色事件
     */
    public static final String METHOD_NAME_REGISTER = "register";

    /**
     * 充值支付事件
     */
    public static final String METHOD_NAME_PAY = "pay";

    /**
     * 下单事件
     */
    public static final String METHOD_NAME_ORDER = "order";

    /**
     * 自定义事件
     */
    public static final String METHOD_NAME_CUSTOM_EVENT = "customEvent";

    //***************************************自定义事件上报*********************************************

    /**
     * 自定义事件上报
     *
     * @param info 事件参数
     */
    public boolean customEvent(TPFSdkInfo info) {
        // Facades are called in field order, default first and adjust last, each with the same
        // TPFSdkInfo instance; an exception thrown by one stops delivery to those after it.
        if (analytics != null) {
            analytics.customEvent(info);
        }

        if (reyun != null) {
            reyun.customEvent(info);
        }


        if (gdtAnalytics != null) {
            gdtAnalytics.customEvent(info);
        }

        if (kwaiAnalytics != null) {
            kwaiAnalytics.customEvent(info);
        }

        if (baidu != null) {
            baidu.customEvent(info);
        }

        if (pddAnalytics != null) {
            pddAnalytics.customEvent(info);
        }

        if (qilin != null) {
            qilin.customEvent(info);
        }

        if (facebookAnalytics != null) {
            facebookAnalytics.customEvent(info);
        }
        if (appsFlyerAnalytics != null) {
            appsFlyerAnalytics.customEvent(info);
        }
        if (adjustAnalytics != null) {
            adjustAnalytics.customEvent(info);
        }
        // true is returned in every case, whether zero or all ten slots were filled.
        return true;
    }

    /**
     * 自定义事件上报，仅交由默认统计处理
     *
     * @param eventType     事件类型
     * @param eventParamStr 事件参数
     */
    public void customEvent(String eventType, String eventParamStr) {
        // Only the default slot receives this string overload; the other nine are never called
        // from it.
        if (analytics != null) {
            analytics.customEvent(eventType, eventParamStr);
        }

    }

    //***************************************玩家相关事件上报*********************************************

    /**
     * 玩家登陆事件上报
     *
     * @param info 参数
     */
    public boolean login(TPFSdkInfo info) {
        // Same fan-out as customEvent(TPFSdkInfo): every non-null slot, in field order, receives
        // the info.
        if (analytics != null) {
            analytics.login(info);
        }

        if (reyun != null) {
            reyun.login(info);
        }


        if (gdtAnalytics != null) {
            gdtAnalytics.login(info);
        }

        if (kwaiAnalytics != null) {
            kwaiAnalytics.login(info);
        }

        if (baidu != null) {
            baidu.login(info);
        }


        if (pddAnalytics != null) {
            pddAnalytics.login(info);
        }

        if (qilin != null) {
            qilin.login(info);
        }

        if (facebookAnalytics != null) {
            facebookAnalytics.login(info);
        }

        if (appsFlyerAnalytics != null) {
            appsFlyerAnalytics.login(info);
        }
        if (adjustAnalytics != null) {
            adjustAnalytics.login(info);
        }
        // The result is fixed, so callers cannot tell from it whether any facade received the
        // login.
        return true;
    }

    /**
     * 玩家登出事件上报
     */
    public boolean logout() {
        // No payload is passed, so each facade gets only the logout signal itself.
        if (analytics != null) {
            analytics.logout();
        }

        if (reyun != null) {
            reyun.logout();
        }


        if (gdtAnalytics != null) {
            gdtAnalytics.logout();
        }

        if (kwaiAnalytics != null) {
            kwaiAnalytics.logout();
        }

        if (baidu != null) {
            baidu.logout();
        }
        if (pddAnalytics != null) {
            pddAnalytics.logout();
        }

        if (qilin != null) {
            qilin.logout();
        }

        if (facebookAnalytics != null) {
            facebookAnalytics.logout();
        }

        if (appsFlyerAnalytics != null) {
            appsFlyerAnalytics.logout();
        }

        if (adjustAnalytics != null) {
            adjustAnalytics.logout();
        }
        return true;
    }


    /**
     * 玩家创角事件上报
     *
     * @param info 参数
     */
    public boolean register(TPFSdkInfo info) {
        // Role creation is reported to every non-null slot in the order analytics, reyun,
        // gdtAnalytics, kwaiAnalytics, baidu, pddAnalytics, qilin, facebookAnalytics,
        // appsFlyerAnalytics, adjustAnalytics.
        if (analytics != null) {
            analytics.register(info);
        }

        if (reyun != null) {
            reyun.register(info);
        }


        if (gdtAnalytics != null) {
            gdtAnalytics.register(info);
        }

        if (kwaiAnalytics != null) {
            kwaiAnalytics.register(info);
        }

        if (baidu != null) {
            baidu.register(info);
        }

        if (pddAnalytics != null) {
            pddAnalytics.register(info);
        }

        if (qilin != null) {
            qilin.register(info);
        }
        if (facebookAnalytics != null) {
            facebookAnalytics.register(info);
        }
        if (appsFlyerAnalytics != null) {
            appsFlyerAnalytics.register(info);
        }
        if (adjustAnalytics != null) {
            adjustAnalytics.register(info);
        }
        return true;
    }

    /**
     * 充值支付事件上报
     *
     * @param info 参数值
     */
    public boolean pay(TPFSdkInfo info) {
        // Payment events go to all filled slots synchronously; nothing is posted to the main
        // thread here, unlike the ad module's calls.
        if (analytics != null) {
            analytics.pay(info);
        }

        if (reyun != null) {
            reyun.pay(info);
        }

        if (gdtAnalytics != null) {
            gdtAnalytics.pay(info);
        }


        if (kwaiAnalytics != null) {
            kwaiAnalytics.pay(info);
        }

        if (baidu != null) {
            baidu.pay(info);
        }

        if (pddAnalytics != null) {
            pddAnalytics.pay(info);
        }

        if (qilin != null) {
            qilin.pay(info);
        }

        if (facebookAnalytics != null) {
            facebookAnalytics.pay(info);
        }


        if (appsFlyerAnalytics != null) {
            appsFlyerAnalytics.pay(info);
        }

        if (adjustAnalytics != null) {
            adjustAnalytics.pay(info);
        }
        return true;
    }


    @Deprecated
    public boolean order(TPFSdkInfo info) {
        // Although marked deprecated, order still reaches all ten slots exactly as pay does.
        if (analytics != null) {
            analytics.order(info);
        }

        if (reyun != null) {
            reyun.order(info);
        }


        if (gdtAnalytics != null) {
            gdtAnalytics.order(info);
        }

        if (kwaiAnalytics != null) {
            kwaiAnalytics.order(info);
        }

        if (baidu != null) {
            baidu.order(info);
        }

        if (pddAnalytics != null) {
            pddAnalytics.order(info);
        }

        if (qilin != null) {
            qilin.order(info);
        }
        if (facebookAnalytics != null) {
            facebookAnalytics.order(info);
        }
        if (appsFlyerAnalytics != null) {
            appsFlyerAnalytics.order(info);
        }
        if (adjustAnalytics != null) {
            adjustAnalytics.order(info);
        }
        return true;
    }


    @Override
    protected int getType() {
        return 0;
    }
}
