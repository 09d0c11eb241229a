/*
 * Names of analytics events as Strings, in three groups: coded ids in ID (tpf_1000 and tpf_3000 to
 * tpf_3004), descriptive tpf_ names in TYPE, and top-level lowercase event and source names. The
 * class and its nested classes hold only constants.
 */
package com.telvonix.sdk.constant;

public final class TPFEvent {

    /**
     * ID and TYPE both declare PUSH_ID and SHARE with different values (tpf_3002 versus
     * tpf_push_id, tpf_3003 versus tpf_share), so references must keep the nested class qualifier.
     */
    public static final class ID {

        /**
         * 一级事件页面主事件
         */
        public static final String CLIENT_SWITCH = "tpf_1000";

        /**
         * 二级事件页面主事件 支付
         */
        public static final String PAY = "tpf_3000";
        /**
         * 二级事件页面主事件 实名认证
         */
        public static final String IDENTIFY = "tpf_3001";
        /**
         * 二级事件页面主事件 消息推送(pushid)
         */
        public static final String PUSH_ID = "tpf_3002";
        /**
         * 分享
         */
        public static final String SHARE = "tpf_3003";

        /**
         * ysdk
         */
        public static final String YSDK = "tpf_3004";
    }

    public static final class EventClass {

    }


    /**
     * TYPE.START_PAY is "tpf_start_pay", unrelated in value to TPFDefine.START_PAY "10001" despite
     * the shared name.
     */
    public static final class TYPE {
        /**
         * 点击支付入口
         */
        public static final String START_PAY = "tpf_start_pay";
        /**
         * 支付成功
         */
        public static final String PAY_SUCCESS = "tpf_pay_success";
        /**
         * 支付失败
         */
        public static final String PAY_FAIL = "tpf_pay_fail";


        /**
         * app 暂停
         */
        public static final String PAUSE = "tpf_pause";

        /**
         * app 唤醒
         */
        public static final String RESUME = "tpf_resume";

        /**
         * 实名认证
         */
        public static final String IDENTIFY_AUTH = "tpf_identify_auth";


        /**
         * 上传推送id
         */
        public static final String PUSH_ID = "tpf_push_id";


        /**
         * 分享
         */
        public static final String SHARE = "tpf_share";
    }

    /**
     * Several constant names differ from their values, such as GAME_TASK "game_quest", PROP_TRADE
     * "item_trade", PAY_SUC "coin_pay" and ORDER "coin_order", so search by value when matching
     * stored events.
     */
    public static final String USER_EVENT = "user_event";
    public static final String REGISTER = "register";
    public static final String LOGIN = "login";
    public static final String LOGOUT = "logout";
    public static final String APP_START = "app_start";
    public static final String GAME_LEVEL = "game_level";
    public static final String GAME_TASK = "game_quest";
    public static final String ORDER ="coin_order";
    public static final String COIN_TRADE = "coin_trade";
    public static final String PROP_TRADE = "item_trade";
    public static final String PAY_SUC = "coin_pay";
    public static final String HEART = "heart";
    public static final String AD = "ad";
    public static final String SOURCE_SDK = "tpfsdk";
    public static final String SOURCE_CLIENT = "client";

    public static final String LOGIN_TRACK = "login_track";
}
