/*
 * Holds constants shared by the agent classes: JSON field names read from SDK callback payloads,
 * callback event names, common-event keys, channel id strings, sdkInfo key strings and integer ad
 * type codes. ShangYouAccountAgent reads ErrorCode and Extra from callback JSON and checks the
 * event name against OnLoginResult or OnLogoutResult. ShangYouAdAgent turns its ad type strings
 * into the integer ad codes before it calls the SDK. Every member is static final with a literal
 * value, so the compiler copies these values into the classes that use them.
 */
package com.renvitix.sdk.agent;

public class SYConstants {
    /** 返回码 */ 
    public static final String ErrorCode                                = "ErrorCode";
    public static final String ErrorMsg                                 = "ErrorMsg";
    /**
     * On a successful login the login listener reads Extra as a nested JSON object and passes its
     * serialized text to sendLogin.
     */
    public static final String Extra                                    = "Extra";
    
    public static final String CommonEventKey                           = "CommonEventKey";

    /**
     * Event names are compared with equals against the event argument of a listener's
     * sendCallback, so they must match the SDK's strings exactly, case included.
     */
    public static final String OnLoginResult                            = "OnLoginResult";
    public static final String OnRegisterResult                         = "OnRegisterResult";
    public static final String OnLogoutResult                           = "OnLogoutResult";
    public static final String OnPayResult                              = "OnPayResult";
    public static final String OnAdResult                               = "OnAdResult";
    public static final String OnBindAccountResult                      = "OnBindAccountResult";
    public static final String OnVerifyCodeResult                       = "OnVerifyCodeResult";
    public static final String OnPasswordResult                         = "OnPasswordResult";
    public static final String OnRealNameResult                         = "OnRealNameResult";
    public static final String OnExitResult                             = "OnExitResult";
    public static final String OnCommonResult                           = "OnCommonResult";

    /**
     * Each common-event key equals its own constant name, so the key and the string always match
     * one to one.
     */
    public static final String CommonEventKey_Anti_Addiction            = "CommonEventKey_Anti_Addiction";
    public static final String CommonEventKey_Resume_NonConsumableOrders= "CommonEventKey_Resume_NonConsumableOrders";
    public static final String CommonEventKey_PrePay                    = "CommonEventKey_PrePay";
    public static final String CommonEventKey_QueryOrder                = "CommonEventKey_QueryOrder";
    public static final String CommonEventKey_QueryOrderList            = "CommonEventKey_QueryOrderList";
    public static final String CommonEventKey_ConfirmOrder              = "CommonEventKey_ConfirmOrder";
    public static final String CommonEventKey_ResumePaidOrders          = "CommonEventKey_ResumePaidOrders";
    public static final String CommonEventKey_SwitchLogin               = "CommonEventKey_SwitchLogin";
    public static final String CommonEventKey_Visitor_TimeOver          = "CommonEventKey_Visitor_TimeOver";

    /** channel id */
    public static final String OPPO                                     = "11";
    public static final String HuaWei                                   = "13";
    public static final String VIVO                                     = "12";
    public static final String OFFICIAL                                 = "2";
    public static final String uc_dj                                    = "14";
    public static final String xiaomi                                   = "16";
    public static final String _360                                     = "17";
    public static final String BAIDU                                    = "18";
    public static final String MeiZu                                    = "19";
    public static final String Lenovo                                   = "20";
    public static final String CoolPad                                  = "21";
    public static final String JinLi                                    = "22";
    public static final String yyb_dj                                   = "23";
    public static final String wdj                                      = "33";
    public static final String HUAWEI_TV                                = "31";
    public static final String NUBIA                                    = "29";
    public static final String HuaWeiBmwCar                             = "37";//华为子渠道宝马车机
    public static final String HuaWeiCar                                = "36";//华为子渠道车机
    public static final String Honor                                    = "52";//荣耀

    /** sdkInfo key */
    public static final String oppo_key                                 = "oppo";
    public static final String lenovo_key                               = "lenovo";
    public static final String nubia_key                                = "nubia";
    public static final String huawei_bmw_car_key                       = "huawei_bmw_car";
    public static final String huawei_car_key                           = "huawei_car";
    public static final String honor_key                                = "honor";
    public static final String huawei_key                               = "huawei";
    public static final String huawei_tv_key                            = "huaweitv";
    public static final String xiaomi_key                               = "4399-xiaomi";
    public static final String meizu_key                                = "meizu";
    public static final String vivo_key                                 = "vivo";
    public static final String coolpad_key                              = "coolpad";
    public static final String jinli_key                                = "jinli";

    public static final String yyb_dj_key                               = "4399-yyb_dj";
    public static final String uc_dj_key                                = "4399-uc_dj";
    public static final String wdj_key                                  = "4399-wdj_dj";

    //广告类型
    public final static int Splash_Ad = 1;
    public final static int Banner_Ad = 2;
    public final static int Interstitial_Ad = 3;
    public final static int Origin_Ad = 4;
    public final static int Video_Ad = 5;
}
