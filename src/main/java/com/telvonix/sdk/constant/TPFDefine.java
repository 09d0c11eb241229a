/*
 * Shared constants of the SDK, held as static final fields of a class with no methods and no
 * state. The int FACADE_TYPE_* ids pick a facade in ITPFFacade calls. The other groups are result
 * and event codes, selectors for platforms, shares, ads and payment, login tracking codes, and
 * tpf_ string names for configuration. Many groups reuse the same small numbers, some as int and
 * some as String, so a value only means something inside its own group, and String codes must be
 * compared with equals. Java copies each of these compile-time constants into the code that reads
 * it, so a changed value needs every user rebuilt.
 */
package com.telvonix.sdk.constant;

/**
 * 定义SDK使用的常量
 */
public final class TPFDefine {

    /**
     * 在使用FACADE接口ITPFFacade.getFacade时的用户类型的FACADE id
     */
    public static final int FACADE_TYPE_USER = 0x00000001;
    /**
     * 在使用FACADE接口ITPFFacade.getFacade时的计费类型的FACADE id
     */
    public static final int FACADE_TYPE_PAY = 0x00000002;
    /**
     * 在使用FACADE接口ITPFFacade.getFacade时的消息推送类型的FACADE id
     */
    public static final int FACADE_TYPE_PUSH = 0x00000003;
    /**
     * 在使用FACADE接口ITPFFacade.getFacade时的分享类型的FACADE id
     */
    public static final int FACADE_TYPE_SHARE = 0x00000004;
    /**
     * 在使用FACADE接口ITPFFacade.getFacade时的统计类型的FACADE id
     */
    public static final int FACADE_TYPE_ANALYTICS = 0x00000005;
    /**
     * 在使用FACADE接口ITPFFacade.getFacade时的插件实现类型的FACADE id
     */
    public static final int FACADE_TYPE_DROIDPLUGIN = 0x00000006;
    /**
     * 在使用FACADE接口ITPFFacade.getFacade时的支付插件的FACADE id
     */
    public static final int FACADE_TYPE_PLUGIN_PAY = 0x00000007;
    /**
     * 在使用FACADE接口ITPFFacade.getFacade时的AD类型的FACADE id
     */
    public static final int FACADE_TYPE_AD = 0x00000008;
    /**
     * 在使用FACADE接口ITPFFacade.getFacade时的插件下载类型的FACADE id
     */
    public static final int FACADE_TYPE_PLUGIN_DOWNLOAD = 0x00000009;
    /**
     * 在使用FACADE接口ITPFFacade.getFacade时的插件扫码类型的FACADE id
     */
    public static final int FACADE_TYPE_PLUGIN_SCAN = 0x0000000a;

    /**
     * 在使用FACADE接口ITPFFacade.getFacade时插件管理的FACADE id
     */
    public static final int FACADE_TYPE_TPF_PLUGIN_MGR = 0x0000000b;

    /**
     * 在使用FACADE接口ITPFFacade.getFacade时的RY统计的FACADE id
     */
    public static final int FACADE_TYPE_ANALYTICS_RY = 0x0000000c;
    /**
     * 在使用FACADE接口ITPFFacade.getFacade时的LOG的FACADE id
     */
    public static final int FACADE_TYPE_PLUGIN_LOG = 0x0000000d;
    /**
     * 在使用FACADE接口ITPFFacade.getFacade时GDT的FACADE id
     */
    public static final int FACADE_TYPE_ANALYTICS_GDT = 0x0000000e;
    /**
     * 在使用FACADE接口ITPFFacade.getFacade时的QQ插件的FACADE id
     */
    public static final int FACADE_TYPE_PLUGIN_QQ = 0x0000000f;
    /**
     * 在使用FACADE接口ITPFFacade.getFacade时的KV存储的FACADE id
     */
    public static final int FACADE_TYPE_PLUGIN_KV_STORAGE = 0x00000010;
    /**
     * 在使用FACADE接口ITPFFacade.getFacade时的游戏Component的FACADE id
     */
    public static final int FACADE_TYPE_PLUGIN_GAME_COMPONENTS = 0x00000011;
    /**
     * 在使用FACADE接口ITPFFacade.getFacade时的登录插件的FACADE id
     */
    public static final int FACADE_TYPE_PLUGIN_LOGIN = 0x00000012;
    /**
     * 兑换码.<br>
     *    ITPFFacade.execFacade(TPFDefine.FACADE_TYPE_PLUGIN_EXCHANGE_CODE, ...)
     */
    public static final int FACADE_TYPE_PLUGIN_EXCHANGE_CODE = 0x00000014;
    /**
     * 在使用FACADE接口ITPFFacade.getFacade时的地理信息的FACADE id
     */
    public static final int FACADE_TYPE_PLUGIN_GEOGRAPHY = 0x00000013;

    /**
     * Oaid的FACADE id
     */
    public static final int FACADE_TYPE_PLUGIN_OAID = 0x00000015;

    /**
     * 隐私的FACADE id
     */
    public static final int FACADE_TYPE_PRIVATE = 0X00000016;

    /**
     * TapTap登录插件的FACADE id
     */
    public static final int FACADE_TYPE_PLUGIN_LOGIN_BY_TAPTAP = 0x00000017;

    /**
     * The facade ids declared here are all distinct and together cover 0x01 to 0x39 (1 to 57) with
     * no gap, but they are not declared in numeric order. This one, 0x29 = 41, sits between 0x17
     * and 0x19. A new facade id that must not collide with them would start at 0x3A.
     */
    public static final int FACADE_TYPE_ANALYTICS_PDD = 0x00000029;

    /**
     * 在使用FACADE接口ITPFFacade.getFacade时的快手统计类型的FACADE id
     */
    public static final int FACADE_TYPE_ANALYTICS_KWAI = 0x00000019;
    /**
     * 渠道分发. <br>
     * 一般调用execFacade(TPFDefine.FACADE_TYPE_CHANNEL_DIST,param) 参数为类型
     * .. <br>
     */
    public static final int FACADE_TYPE_CHANNEL_DIST = 0x00000018;
    /**
     * 在使用FACADE接口ITPFFacade.getFacade时的融合框架类型的FACADE id
     */
    public static final int FACADE_TYPE_FUSION_PLATFORM = 0x0000001B;
    /**
     * 在使用FACADE接口ITPFFacade.getFacade时的更新类型的FACADE id
     */
    public static final int FACADE_TYPE_UPDATE = 0x0000001A;
    /**
     * 三方平台. QQ插件：<br>
     * ITPFFacade facade =
     * ITPFFacade.getFacade(TPFDefine.FACADE_TYPE_PLATFORM_QQ, context,
     * ,listener); facade.execFacade(code...) <br>
     */
    public static final int FACADE_TYPE_PLATFORM_QQ = 0x0000001C;

    /**
     * 三方平台. 微信插件.调用方式参考TPFDefine.FACADE_TYPE_PLATFORM_QQ
     */
    public static final int FACADE_TYPE_PLATFORM_WECHAT = 0x0000001D;
    /**
     * 三方平台. Ali插件.调用方式参考TPFDefine.FACADE_TYPE_PLATFORM_QQ
     */
    public static final int FACADE_TYPE_PLATFORM_ALI = 0x0000001E;

    /**
     * 三方平台. Weibo插件.调用方式参考TPFDefine.FACADE_TYPE_PLATFORM_QQ
     */
    public static final int FACADE_TYPE_PLATFORM_WEIBO = 0x0000001F;
    /**
     * 防沉迷
     */
    public static final int FACADE_TYPE_ANTI_ADDICT = 0x00000022;

    /**
     * 反作弊插件
     */
    public static final int FACADE_TYPE_ANTI_CHEAT = 0x00000020;

    /**
     * 在使用FACADE接口ITPFFacade.getFacade时的Audio的FACADE id
     */
    public static final int FACADE_TYPE_AUDIO = 0x00000023;
    /**
     * 在使用FACADE接口ITPFFacade.getFacade时的实名认证的FACADE id
     */
    public static final int FACADE_TYPE_AUTH = 0x00000025;
    /**
     * 在使用FACADE接口ITPFFacade
     * .getFacade时的MediaComponent的FACADE
     * id，多媒体组件
     */
    public static final int FACADE_TYPE_MEDIA = 0x00000026;
    /**
     * 融合登陆框架Component ,本地账号模式，账号模式
     */
    public static final int FACADE_TYPE_PLUGIN_USER = 0x00000027;
    /**
     * 百度统计的FACADE id
     */
    public static final int FACADE_TYPE_ANALYTICS_BAIDU = 0x00000024;

    /**
     * SY Oaid的FACADE id
     */
    public static final int FACADE_TYPE_PLUGIN_SY_OAID = 0x00000021;

    /**
     * 在使用FACADE接口ITPFFacade.getFacade时的旗麟统计的FACADE id
     */
    public static final int FACADE_TYPE_ANALYTICS_QILIN = 0x00000028;
    /**
     * 在使用FACADE接口ITPFFacade.getFacade时的快应用的FACADE id
     */
    public static final int FACADE_TYPE_QUICK_GAME = 0x0000002a;
    /**
     * 头条广告SDKFacade
     */
    public static final int FACADE_TYPE_TOUTIAO_AD = 0x0000002b;
    /**
     * 优量汇广告SDKFacade
     */
    public static final int FACADE_TYPE_YOULIANGHUI_AD = 0x0000002c;
    /**
     * 聚合广告SDKFacade
     */
    public static final int FACADE_TYPE_JUHE_AD = 0x0000002d;
    /**
     * 车载
     */
    public static final int FACADE_TYPE_CAR = 0x0000002e;

    /**
     * QQ分享
     */
    public static final int FACADE_TYPE_SHARE_QQ = 0x0000002f;

    /**
     * 微信分享
     */
    public static final int FACADE_TYPE_SHARE_WECHAT = 0x0000030;
    /**
     * 蓝牙
     */
    public static final int FACADE_TYPE_BLUETOOTH = 0x0000031;
    /**
     * 登录包装器
     */
    public static final int FACADE_TYPE_LOGIN_WRAP = 0x0000032;

    /**
     * 监控、上报类功能
     */
    public static final int FACADE_TYPE_MONITOR = 0x0000033;

    /**
     * 设备信息
     */
    public static final int FACADE_TYPE_DEVICE = 0x00000034;

    /**
     * 在使用FACADE接口ITPFFacade.getFacade时的远程热更新类型的FACADE id
     */
    public static final int FACADE_TYPE_HOT_UPDATE = 0x00000038;

    /**
     * UGC
     */
    public static final int FACADE_TYPE_UGC = 0x00000039;
    /**
     * 统计组件:Facebook
     */
    public static final int FACADE_TYPE_ANALYTICS_FACEBOOK = 0x00000035;

    /**
     * 统计组件:appsFlyer
     */
    public static final int FACADE_TYPE_ANALYTICS_APPS_FLYER = 0x00000036;

    /**
     * 统计组件:adjust
     */
    public static final int FACADE_TYPE_ANALYTICS_ADJUST = 0x00000037;

    /**
     * 渠道支付结果
     */
    public static final String CHANNEL_PAY_RESULT = "10005";

    /**
     * 支付结果
     */
    public static final String PAY_RESULT = "10006";

    /**
     * 所有渠道支付成功后返回渠道订单的事件Result（渠道可发起）
     */
    public static final String ORDER_RESULT = "10002";

    /**
     * 所有渠道发参数拉支付前的事件Result（渠道可发起）
     */
    public static final String START_PAY = "10001";


    /**
     * Line
     */
    public static final String PLATFORM_LINE = "9";
    /**
     * 微信 see codes :TPFDefine
     */
    public static final String PLATFORM_WECHAT = "1";
    /**
     * 朋友圈 see codes :TPFDefine
     */
    public static final String PLATFORM_TIMELINE = "2";
    /**
     * QQ see codes :TPFDefine
     */
    public static final String PLATFORM_QQ = "3";
    /**
     * QQ空间see codes :TPFDefine
     */
    public static final String PLATFORM_QZONE = "4";
    /**
     * 新浪微博see codes :TPFDefine
     */
    public static final String PLATFORM_WEIBO = "5";
    /**
     * 保存本地see codes :TPFDefine
     */
    public static final String PLATFORM_SAVE_TO_LOCAL = "6";
    /**
     * b站see codes :TPFDefine
     */
    public static final String PLATFORM_BILIBILI = "7";
    /**
     * FaceBook
     */
    public static final String PLATFORM_FACEBOOK = "8";

    //三方平台
    public static final String TPF_PLATFORM_WEIXIN = "1";
    /**
     * These third-party platform codes run "1" to "7" and overlap the PLATFORM_* share codes above
     * in value but not in meaning. QQ is "4" here and "3" there, while WEIBO is "5" in both, so a
     * code can only be read together with the group it came from.
     */
    public static final String TPF_PLATFORM_ALIPAY = "2";
    public static final String TPF_PLATFORM_HEEPAY = "3";
    public static final String TPF_PLATFORM_QQ = "4";
    public static final String TPF_PLATFORM_WEIBO = "5";
    public static final String TPF_PLATFORM_KWAI = "6";
    public static final String TPF_PLATFORM_DOUYIN = "7";

    /**
     * 账号注册
     */
    public static final int TPF_REGISTER_ACCOUNT = 0;
    /**
     * 手机注册
     */
    public static final int TPF_REGISTER_PHONE = 1;
    /**
     * 邮箱注册
     */
    public static final int TPF_REGISTER_EMAIL = 2;
    /**
     * 游客登录
     */
    public static final int TPF_REGISTER_VISITOR = 3;

    /**
     * 渠道支付
     */
    public static final String PAY_CHANNEL = "0";

    /**
     * 支付微信
     */
    public static final String PAY_WECHAT = "1";

    /**
     * 支付支付宝
     */
    public static final String PAY_ALIPAY = "2";

    /**
     * 验证码类型  0登录，1注册，2绑定，3修改密码，4忘记密码
     */
    public static final int TPF_VERIFY_CODE_LOGIN = 0;
    /**
     * These follow TPF_VERIFY_CODE_LOGIN = 0 as the consecutive ints 1 to 4;
     * VERIFY_CODE_BIND_PHONE further down takes the next value, 5.
     */
    public static final int TPF_VERIFY_CODE_REGISTER = 1;
    public static final int TPF_VERIFY_CODE_BIND_ACCOUNT = 2;
    public static final int TPF_VERIFY_CODE_MODIFY_PWD = 3;
    public static final int TPF_VERIFY_CODE_FORGET_PWD = 4;

    /**
     * 文本分享
     */
    public static final String TPF_SHARE_TEXT = "1";

    /**
     * 图片分享
     */
    public static final String TPF_SHARE_IMG = "2";

    /**
     * 分享网页
     */
    public static final String TPF_SHARE_WEB = "3";

    /***
     * 分享小程序
     */
    public static final String TPF_SHARE_MINIPROGRAM = "4";

    /***
     * 分享本地视频
     */
    public static final String TPF_SHARE_LOCAL_VIDEO = "5";

    /***
     * 分享展示面板
     */
    public static final String TPF_SHOW_SHARE_PANNEL = "8";


    /**
     * These ad source codes are the Strings "1" to "3", declared out of numeric order (GDT_AD is
     * "2", TT_AD is "1"). They are a separate set from the int AD_PLATFORM_* values below, so
     * compare them with equals and never against those ints.
     */
    public static final String GDT_AD = "2";
    public static final String TT_AD = "1";
    public static final String TOP_ON_AD = "3";

    //账号类型
    public static final String ACCOUNT_VISITOR = "visitor";
    /**
     * Account types are plain lowercase words rather than numeric codes, so a match with equals
     * depends on exact spelling and case.
     */
    public static final String ACCOUNT_GOOGLE = "google";
    public static final String ACCOUNT_TAPTAP = "taptap";
    public static final String ACCOUNT_UNSUPPORT = "unsupport";
    public static final String ACCOUNT_DEFAULT = "default";
    //自定义事件下一天
    public static final String CUSTOM_EVENT_NEXT_DAY = "0";

    // 订单状态, 0-未支付, 1-支付成功
    public static final int ORDER_NOT_PAY = 0;
    /**
     * ORDER_NOT_PAY = 0 and ORDER_PAID = 1 are the only order states defined here.
     */
    public static final int ORDER_PAID = 1;


    /**
     * The login tracking codes are grouped by flow through their leading digits: 1xxxx protocol,
     * 20001 start, 3xxxx token, 4xxxx and 5xxxx one-key, 60xxx phone, 65xxx TapTap, 66xxx WeChat,
     * 7xxxx real-name check and 8xxxx finish. LOGIN_AGREE_PROTOCOL = 10001 and
     * LOGIN_DISAGREE_PROTOCOL = 10002 have the same digits as START_PAY and ORDER_RESULT, but
     * those are Strings, so the two sets never compare equal.
     */
    public static final int LOGIN_START = 20001;
    //taptap登录
    public static final int LOGIN_TAP_LOGIN = 65002;
    /**
     * The channel flows share a last-digit pattern: ...002 is the login step, ...003 the auth
     * start and ...004 the auth result. This holds for 65002 to 65004 here, 66002 to 66004 for
     * WeChat and 60002 to 60004 for phone. The token flow instead uses 30001 to 30003.
     */
    public static final int LOGIN_TAP_AUTH_START = 65003;
    public static final int LOGIN_TAP_AUTH_RESULT = 65004;
    //微信登录
    public static final int LOGIN_WECHAT_LOGIN = 66002;
    public static final int LOGIN_WECHAT_AUTH_START = 66003;
    public static final int LOGIN_WECHAT_AUTH_RESULT = 66004;
    //token自登录
    public static final int LOGIN_TOKEN_LOGIN = 30001;
    public static final int LOGIN_TOKEN_AUTH = 30002;
    public static final int LOGIN_TOKEN_AUTH_RESULT = 30003;
    //一键登录
    public static final int LOGIN_ONE_KEY_SHOW = 40001;
    /**
     * One-key login spans two blocks: 40001 and 40002 for showing and clicking, then 50001 to
     * 50005 for the token, auth, result, other-way and close steps.
     */
    public static final int LOGIN_ONE_KEY_CLICK = 40002;
    public static final int LOGIN_ONE_KEY_TOKEN = 50001;
    public static final int LOGIN_ONE_KEY_AUTH = 50002;
    public static final int LOGIN_ONE_KEY_AUTH_RESULT = 50003;
    public static final int LOGIN_ONE_KEY_OTHER_WAY = 50004;
    public static final int LOGIN_ONE_KEY_CLOSE = 50005;
    //手机号登录
    public static final int LOGIN_PHONE_CLICK_CODE = 60000;
    public static final int LOGIN_PHONE_GET_CODE = 60001;
    public static final int LOGIN_PHONE_LOGIN = 60002;
    public static final int LOGIN_PHONE_AUTH_START = 60003;
    public static final int LOGIN_PHONE_AUTH_RESULT = 60004;
    /**
     * Numbered in the phone block, right after LOGIN_PHONE_AUTH_RESULT = 60004, even though its
     * name does not mention phone.
     */
    public static final int LOGIN_CLOSE_PAGE = 60005;
    //公共功能
    public static final int LOGIN_AGREE_PROTOCOL = 10001;
    public static final int LOGIN_DISAGREE_PROTOCOL = 10002;
    public static final int LOGIN_REVOKE_PROTOCOL = 10003;
    //登录完成
    public static final int LOGIN_FINISH_SUCCESS = 80001;
    /**
     * 80001 and 80002 are the only two outcomes in the finish block.
     */
    public static final int LOGIN_FINISH_FAIL = 80002;
    //实名认证
    public static final int LOGIN_REAL_AUTH_CONFIRM = 70001;
    /**
     * The real-name steps run 70001 to 70005 in declaration order (confirm, start, auth, show
     * artificial, artificial). LOGIN_REAL_AUTH_EXPOSURE = 71001 belongs to the same flow.
     */
    public static final int LOGIN_REAL_AUTH_START = 70002;
    public static final int LOGIN_REAL_AUTH = 70003;
    public static final int LOGIN_REAL_AUTH_SHOW_ARTIFICIAL = 70004;
    public static final int LOGIN_REAL_AUTH_ARTIFICIAL = 70005;

    /**
     * The scene names are lowercase snake_case Strings. By name, most flows in the int blocks
     * above have one, such as LOGIN_SCENE_PHONE for the 60xxx codes and LOGIN_SCENE_TAP for 65xxx.
     */
    public static final String LOGIN_SCENE_BEGIN = "begin_login";
    public static final String LOGIN_SCENE_TAP = "tap_login";
    public static final String LOGIN_SCENE_WECHAT = "wechat_login";
    public static final String LOGIN_SCENE_TOKEN = "token_login";
    public static final String LOGIN_SCENE_PHONE = "phone_login";
    /**
     * The tracking steps 1000, 1050, 1100 and 1200 rise with the stages start, channel login,
     * channel auth and result. Because of the gaps between them, they are not consecutive indexes.
     */
    public static final int LOGIN_TRACK_START = 1000;
    public static final int LOGIN_TRACK_CHANNEL_LOGIN = 1050;
    public static final int LOGIN_TRACK_CHANNEL_AUTH = 1100;
    public static final int LOGIN_TRACK_LOGIN_RESULT = 1200;
    public static final String LOGIN_SCENE_CHANNEL_LOGIN = "channel_login";
    public static final String LOGIN_SCENE_PROTOCOL = "private_protocol";

    /**
     * LOGIN_SCENE_BEGIN ("begin_login") and LOGIN_SCENE_START ("start_login") are different
     * Strings, so they never match each other with equals.
     */
    public static final String LOGIN_SCENE_REAL_AUTH = "real_auth";
    public static final String LOGIN_SCENE_START = "start_login";
    public static final String LOGIN_SCENE_ONE_KEY = "one_key_login";
    public static final String LOGIN_SCENE_FINISH = "finish_login";

    /**
     * Each exposure code lies 1000 above the x001 code of its flow: 11001 over 10001, 61001 over
     * 60001 and 71001 over 70001.
     */
    public static final int LOGIN_PROTOCOL_EXPOSURE = 11001;

    public static final int LOGIN_PHONE_EXPOSURE = 61001;
    public static final int LOGIN_REAL_AUTH_EXPOSURE = 71001;

    //登录类型
    public static final int LOGIN_TYPE_PHONE_NUM = 0;

    /**
     * Phone number is 0 and TapTap is 1, while channel login uses -1, outside the non-negative
     * range of the other two.
     */
    public static final int LOGIN_TYPE_TAPTAP = 1;
    //渠道登录
    public static final int LOGIN_TYPE_CHANNEL = -1;

    //广告平台
    public static final int AD_PLATFORM_DEFAULT = 0;
    public static final int AD_PLATFORM_TT = 1;
    public static final int AD_PLATFORM_YLH = 2;
    public static final int AD_PLATFORM_JH = 3;

    //个性化广告
    public static final int AD_PERSONALIZED_OPEN = 0;
    /**
     * Personalized ads: 0 is open, 1 closed and 2 custom, so a zero value means open, not off.
     */
    public static final int AD_PERSONALIZED_CLOSE = 1;
    public static final int AD_PERSONALIZED_CUSTOM = 2;

    //广告类型
    public static final int TPF_AD_TYPE_SPLASH = 1;
    /**
     * The ad type ints run 1 to 8 with no 0, so an unset int field (default 0) matches no ad type.
     */
    public static final int TPF_AD_TYPE_BANNER = 2;
    public static final int TPF_AD_TYPE_INTERSTITIAL = 3;
    public static final int TPF_AD_TYPE_NATIVE = 4;
    public static final int TPF_AD_TYPE_VIDEO = 5;
    public static final int TPF_AD_TYPE_FEED = 6;
    public static final int TPF_AD_TYPE_FULL_SCREEN = 7;
    public static final int TPF_AD_TYPE_NATIVE_TEMPLATE = 8;

    /**
     * 广告id
     */
    //开屏
    public static final String SPLASH_AD_ID = "SplashAdId";
    //Banner
    public static final String BANNER_AD_ID = "BannerAdId";
    //Inter
    public static final String INTER_AD_ID = "InterAdId";
    //信息流
    public static final String FEED_AD_ID = "FeedAdId";
    //激励视频
    public static final String VIDEO_AD_ID = "VideoAdId";
    //全屏视频
    public static final String FULL_SCREEN_AD_ID = "FullScreenAdId";


    //广告id
    public static final String TPF_AD_ID = "tpf_ad_id";

    /**
     * TPF_CONFIG_FROM_SERVER keeps the tpf_ prefix style, while the next three are file-style
     * names with a dot and an extension.
     */
    public static final String TPF_CONFIG_FROM_SERVER = "tpf_config_from_server";

    public static final String TPF_FACADE_CONFIG = "tpf_facade.config";

    public static final String TPF_SDK_CONFIG = "tpf_sdk.config";

    public static final String TPF_SDK_CONFIG_JSON = "tpf_sdk.json";

    /**
     * The channel payment codes count down: DEFAULT "5", ALIPAY "4", WECHAT "3". They differ from
     * PAY_WECHAT "1" and PAY_ALIPAY "2" above, so one set cannot stand in for the other.
     */
    public static final String CHANNEL_PAY_DEFAULT = "5";
    //支付宝支付
    public static final String CHANNEL_PAY_ALIPAY = "4";
    //微信支付
    public static final String CHANNEL_PAY_WECHAT = "3";

    //应用id与key
    public static final String TPF_APP_ID = "tpf_app_id";
    public static final String TPF_APP_KEY = "tpf_app_key";

    //sdk代理名称配置
    public static final String TPF_SDK_APPLICATION_PROXY_CONFIG = "TPF_PROXY_APPLICATION_NAME";

    public static final String TPF_PT_KEY = "tpf_pt_key";
    //游戏渠道id
    public static final String TPF_GAME_CHANNEL_ID = "tpf_game_channel_id";

    //事件上报appkey
    public static final String TPF_EVENT_REPORT_APP_KEY = "tpf_event_report_app_key";

    //key_chn
    public static final String TPF_CHN = "tpf_chn";
    public static final String TPF_SUB_CHANNEL_ID = "tpf_sub_channel_id";
    //渠道来源专用
    public static final String TPF_CHANNEL_ID = "tpf_channel_id";

    //屏幕方向
    public static final String TPF_ORIENTATION = "tpf_orientation";
    /**
     * Unlike the tpf_ keys around them, PORTRAIT and LANDSCAPE are bare lowercase words listed
     * under the orientation heading.
     */
    public static final String PORTRAIT = "portrait";
    public static final String LANDSCAPE = "landscape";

    public static final String TPF_PACKAGE_SUFFIX = "tpf_package_suffix";
    public static final String TPF_IS_OFFICIAL = "tpf_is_official";

    /**
     * 渠道分发配置参数
     */
    //渠道防沉迷配置
    public static final String TPF_CHANNEL_ANTI_ADDICT = "tpf_channel_anti_addict";

    /**
     * 计费方式
     */
    public static final String TPF_PAYMENT_PATTERN = "tpf_payment_pattern";

    /**
     * 开屏图片次数
     */
    public static final String TPF_SPLASH_IMG_COUNT = "tpf_splash_img_count";
    public static final String TPF_DATA_HOST = "tpf_data_host";

    /**
     * 开屏图片播放间隔
     */
    public static final String TPF_SPLASH_INTERVAL = "tpf_splash_interval";

    /**
     * 开屏结束后启动的游戏Activity类名
     */
    public static final String TPF_GAME_ACTIVITY = "tpf_game_activity";

    /**
     * 代理host
     */
    public static final String TPF_PROXY_HOST = "tpf_proxy_host";

    /**
     * 支付host
     */
    public static final String TPF_PAY_HOST = "tpf_pay_host";

    /**
     * 支付分类id
     */
    public static final String TPF_PAY_ID = "tpf_pay_id";

    public static final String TPF_PF_ID = "tpf_pf_id";

    public static final String TPF_PK_ID = "tpf_pk_id";
    public static final String TPF_TIME_STAMP = "tpf_time_stamp";

    public static final String TPF_APP_NAME = "tpf_app_name";
    public static final String TPF_APP_SECRET = "tpf_app_secret";

    //登陆模式
    public static final String TPF_LOGIN_MODE = "tpf_login_mode";
    //登陆网关
    public static final String TPF_LOGIN_HOST = "tpf_login_host";
    //登陆area_id
    public static final String TPF_LOGIN_AREA_ID = "tpf_login_area_id";
    //登陆appkey
    public static final String TPF_LOGIN_APPKEY = "tpf_login_app_key";
    public static final String TPF_LOGIN_AREA_KEY = "tpf_login_area_key";

    public static final String TPF_REGION_INDEX = "tpf_region_index";
    /**
     * The auth modes are 0, 1 and 2; a zero value is proxy mode, not none, which is 2.
     */
    public static final int LOGIN_AUTH_MODE_PROXY = 0;
    public static final int LOGIN_AUTH_MODE_DIRECT = 1;
    public static final int LOGIN_AUTH_MODE_NONE = 2;


    //支付策略
    public static final int PAYMENT_STRATEGY_COMPATIBLE = -1;
    /**
     * With PAYMENT_STRATEGY_COMPATIBLE at -1, the strategy values run -1 to 1, and 0 means normal,
     * not compatible.
     */
    public static final int PAYMENT_STRATEGY_NORMAL = 0;
    public static final int PAYMENT_STRATEGY_SDK_QUERY = 1;

    //分享图集
    public static final int IMGTEXT = 1;
    //分享图片
    public static final int IMAGE = 2;
    //分享视频
    public static final int VIDEO = 3;
    //小程序分享
    public static final int MINI = 4;

    // 未实名
    public static final int UNNAMED = 3;

    public static final int REAL_AUTH_ING = 15;

    /**
     * The share scene ints run 0 to 4, starting at 0, unlike the 1-based IMGTEXT to MINI share
     * kinds above. They are also a separate set from the String TPF_SHARE_* codes.
     */
    public static final int TPF_SHARE_SCENE_SESSION = 0;
    public static final int TPF_SHARE_SCENE_TIMELINE = 1;
    public static final int TPF_SHARE_SCENE_FAVORITE = 2;
    public static final int TPF_SHARE_SCENE_MODIFY = 3;
    public static final int TPF_SHARE_SCENE_PUBLISH = 4;

    /**
     * MINOR is 2 and ADULT is 1, so the higher value is the minor; neither uses 0.
     */
    public static final int MINOR = 2;
    public static final int ADULT = 1;


    //投诉
    public final static int TURNOVER_SERVICE = 3;
    //客服
    public final static int CUSTOMER_SERVICE = 2;
    //问题反馈
    public final static int QUESTION_SERVICE = 1;

    /**
     * Takes 5, the next value after TPF_VERIFY_CODE_FORGET_PWD = 4, and equals ARTIFICIAL_AUTH
     * below. These ints can only be told apart by which set the caller checks.
     */
    public final static int VERIFY_CODE_BIND_PHONE = 5;


    /**
     * ACCOUNT_APPEAL = 4 continues the service ints QUESTION_SERVICE 1, CUSTOMER_SERVICE 2 and
     * TURNOVER_SERVICE 3 above.
     */
    public final static int ACCOUNT_APPEAL = 4;

    public final static int ARTIFICIAL_AUTH = 5;


}
