/*
 * Holds string keys as compile-time constants, for use with string-keyed maps and JSON objects
 * such as the one inside a TPFSdkInfo. HashMap and JSONObject lookups match each key exactly and
 * case-sensitively. So "Account" and "account" are two different entries, while two constants with
 * the same text refer to one shared entry. Most COMMON_EVENT_KEY_* values add a suffix to
 * COMMON_EVENT_KEY, and the compiler folds each into a single literal. If a TPFSdkInfo also holds
 * a key K plus "_encrypt" (for example "Token_encrypt"), its string getters decrypt the value
 * stored under K.
 */
package com.telvonix.sdk.constant;

/**
 * The class holds only static final String fields. It is final, so it cannot be subclassed, and it
 * has no declared constructor.
 */
public final class TPFParamKey {

    /**
     * Each value is stored and matched exactly as written here. For example, ACTIVATED is the text
     * "Actived" and ACTIVATION_CODE_SWITCH is "ActivateCodeSwitch", so a key typed out from the
     * constant's name would not find these entries.
     */
    public static final String USER_INFO = "UserInfo";
    public static final String OTHER_ACCOUNT = "other_account";
    public static final String URL = "Url";
    public static final String PATH = "Path";
    public static final String ACTIVATION_CODE_SWITCH = "ActivateCodeSwitch";
    public static final String ACTIVATED = "Actived";

    // Common Pay Info
    public static final String TOKEN = "Token";
    /**
     * LOGIN_TOKEN, TOKEN ("Token"), GUEST_TOKEN, TOKENL ("TokenL") and SDK_TOKEN all have
     * different texts. Each therefore addresses its own entry in a map.
     */
    public static final String LOGIN_TOKEN = "LoginToken";
    public static final String PAY_CODE = "PayCode";
    public static final String CURRENCY_CODE = "CurrencyCode";
    public static final String PRICE = "Price";
    public static final String NOTIFY_URL = "NotifyUrl";
    public static final String EXTRA = "Extra";
    public static final String PRODUCT_TYPE = "ProductType";
    public static final String CP_EXTRA = "CpExtra";
    public static final String USER_ID = "UserId";
    public static final String ROLE_ID = "RoleId";
    public static final String SERVER_ID = "ServerId";
    public static final String OFFSET = "Offset";
    public static final String ORDER_ID = "OrderId";
    public static final String ORIGINAL_ORDER_ID = "OriginalOrderId";
    public static final String PRODUCT_ID = "ProductId";
    public static final String PRODUCT_NAME = "ProductName";
    public static final String PRODUCT_TITLE = "ProductTitle";
    public static final String PRODUCT_DESC = "ProductDesc";
    public static final String ZONE_ID = "ZoneId";
    public static final String ROLE_NAME = "RoleName";
    public static final String ROLE_LEVEL = "RoleLevel";
    public static final String ROLE_FACTION_NAME = "roleFactionName";
    public static final String SERVER_NAME = "ServerName";
    public static final String MOCK = "Mock";
    public static final String AMOUNT = "Amount";
    public static final String LENGTH = "Length";
    public static final String MD5 = "Md5";
    public static final String CHANNEL_UID = "ChannelUid";
    public static final String CARD_TYPE = "CardType";
    /**
     * ID is the bare text "Id". It does not collide with the prefixed keys "AdId", "CoinId",
     * "OrderId" or "TaskId".
     */
    public static final String ID = "Id";
    public static final String NAME = "Name";
    public static final String REAL_NAME = "RealName";
    public static final String AGE = "Age";
    public static final String ID_CARD = "IdCard";
    public static final String REGION_ID = "RegionId";
    /**
     * LOGIN_PLATFORM is "LoginPlatForm" with a capital F. PLATFORM on the next line is all
     * lowercase "platform". The two are separate entries.
     */
    public static final String LOGIN_PLATFORM = "LoginPlatForm";
    public static final String PLATFORM = "platform";
    public static final String PAY_STYLE = "PayStyle";

    // 广义分享
    public static final String SHARE_PLATFORM = "sharePlatform";
    public static final String SHARE_TYPE = "shareType";
    /**
     * SHARE_SCENE is plain "scene" and has no "share" prefix, unlike its neighbours. Any map that
     * also uses a "scene" key for another purpose would overwrite it.
     */
    public static final String SHARE_SCENE = "scene";
    public static final String SHARE_TITLE = "shareTitle";
    public static final String SHARE_TEXT = "shareText";
    public static final String SHARE_DESC = "shareDesc";

    public static final String SHARE_IMAGE_PATH = "shareImagePath"; //本地图片路径
    public static final String SHARE_IMAGE_URL = "shareImageUrl"; //网络图片路径
    /**
     * SHARE_URL is stored as "webUrl", not "shareUrl". Code that builds key names from the share
     * prefix will not hit this entry.
     */
    public static final String SHARE_URL = "webUrl";
    public static final String SHARE_JUMP_LINK = "shareJumpLink";
    public static final String SHARE_LOCAL_IMG_PATH = "localImgPath";
    public static final String SHARE_LOCAL_VIDEO_PATH = "localVideoPath";
    /**
     * SHARE_IMAGE_PATH ("shareImagePath"), SHARE_LOCAL_IMG_PATH ("localImgPath") and
     * SHARE_IMG_PATH ("ImgPath") are three separate keys. Writing one of them never fills the
     * others.
     */
    public static final String SHARE_IMG_PATH = "ImgPath";
    public static final String SHARE_MINI_ID = "miniProgramId";
    public static final String SHARE_MINI_PATH = "miniProgramPath";
    public static final String SHARE_MINI_TYPE = "miniProgramType";
    /**
     * SHARE_TOPIC is plain "topic", in the same lowercase style as SHARE_SCENE.
     */
    public static final String SHARE_TOPIC = "topic";

    // 第三方分享
    public static final String THIRD_SHARE_TEXT = "text";
    /**
     * The third-party share keys are lowercase ("text", "desc", "title"). They do not match TEXT
     * ("Text") or AD_TITLE ("Title"). THIRD_SHARE_EXTRA_INFO and SHARE_EXTRA_INFO both hold
     * "extraInfo", so writing both into one map keeps only the value put last.
     */
    public static final String THIRD_SHARE_DESC = "desc";
    public static final String THIRD_SHARE_TITLE = "title";

    // 第三方分享额外信息
    public static final String THIRD_SHARE_EXTRA_INFO = "extraInfo";

    // 分享的图片
    public static final String SHARE_IMG = "img";
    /**
     * SHARE_IMG ("img") and SHARE_THUMB ("thumb") are short lowercase keys. They are distinct from
     * SHARE_IMG_PATH ("ImgPath").
     */
    public static final String SHARE_THUMB = "thumb";

    //自定义第三方分享额外信息
    public static final String SHARE_EXTRA_INFO = "extraInfo";

    /**
     * COIN_NAME is the only coin key in camel case starting lowercase ("coinName"). A reader
     * looking up "CoinName" would miss it.
     */
    public static final String COIN_ID = "CoinId";
    public static final String COIN_AMOUNT = "CoinAmount";
    public static final String COIN_NAME = "coinName";
    public static final String COIN_NUM = "CoinNum";
    public static final String BALANCE_AMOUNT = "BalanceAmount";

    public static final String PKG_NAME = "pkgName";
    public static final String APP_NAME = "appName";
    /**
     * APP_ID uses snake case ("app_id"), unlike PKG_NAME ("pkgName") and APP_NAME ("appName")
     * beside it.
     */
    public static final String APP_ID = "app_id";
    public static final String QR_CODE_CONTENT = "qrCodeContent";

    public static final String CHANNEL_AUTH = "channelAuth";
    public static final String CHANNEL_INFO = "channelInfo";
    /**
     * SHOW_PANNEL_FIRST_TIME is stored with the spelling "ShowPannelFirstTime", and lookups must
     * use that exact text.
     */
    public static final String SHOW_PANNEL_FIRST_TIME = "ShowPannelFirstTime";
    public static final String LEFT_TIME = "LeftTime";

    public static final String CHANNEL_ID = "ChannelId";
    public static final String PAY_TYPE = "PayType";

    // Anti Addiction
    public static final String ANTI_ADDICTION = "AntiAddiction";
    public static final String DELETE_STATUS = "deleteStatus";
    /**
     * DELETE_TIME_MS is stored as "deleteTimeMillis". The suffix in the text differs from the
     * suffix in the constant's name.
     */
    public static final String DELETE_TIME_MS = "deleteTimeMillis";

    /**
     * SSFLAG is stored as "SSFlg".
     */
    public static final String SSFLAG = "SSFlg";

    public static final String RELATE_PHONE = "RelatePhone";
    public static final String CHARGE_BIND_PHONE = "ChargeBindPhone";

    public static final String SDK_PLAYERID = "SdkPlayerId";

    // Event
    public static final String EVENT_KEY = "EventKey";
    /**
     * TASK_Type is "Task_Type", with an underscore. GAME_TASK_TYPE is "TaskType". They address
     * different entries.
     */
    public static final String TASK_Type = "Task_Type";
    public static final String TASK_TAG = "Task_Tag";
    public static final String EVENT_TYPE = "eventType";
    public static final String EVENT_ID = "eventId";
    public static final String LOG_ID = "logId";
    /**
     * PK_ID is snake case ("pk_id"), while EVENT_ID and LOG_ID beside it are camel case.
     */
    public static final String PK_ID = "pk_id";
    public static final String STATUS_CODE = "statusCode";
    public static final String PLUGIN_NAME = "plugin";
    /**
     * PLUGIN_PATH is lowercase "path". PATH near the top is "Path". They differ only in case, so
     * they are different keys.
     */
    public static final String PLUGIN_PATH = "path";

    public static final String COMMON_EVENT_KEY = "CommonEventKey";
    /**
     * The value folds to "CommonEventKey_Auth". These are constant expressions, so callers
     * compiled against them keep the literal text, and changing a value here requires recompiling
     * the classes that use it.
     */
    public static final String COMMON_EVENT_KEY_AUTH = COMMON_EVENT_KEY + "_Auth";
    public static final String COMMON_EVENT_KEY_GET_OAID = COMMON_EVENT_KEY + "_GET_OAID";
    public static final String COMMON_EVENT_KEY_GET_TRACKID = COMMON_EVENT_KEY + "_GET_TRACKID";
    public static final String COMMON_EVENT_KEY_PUSH_MSG = COMMON_EVENT_KEY + "_Push_Msg";
    public static final String COMMON_EVENT_KEY_OPEN_COMMUNITY = COMMON_EVENT_KEY + "_OPEN_COMMUNITY";
    /**
     * Suffix casing varies across this group ("_GetChannelInfo", "_GET_OAID", "_MEDIA"). The full
     * text must be copied exactly.
     */
    public static final String COMMON_EVENT_KEY_USER_GETCHANNELINFO = COMMON_EVENT_KEY + "_GetChannelInfo";
    public static final String COMMON_EVENT_KEY_USER_GETUSERINFO = COMMON_EVENT_KEY + "_GetUserInfo";
    public static final String COMMON_EVENT_KEY_USER_QUERYANTIADDICTION = COMMON_EVENT_KEY + "_QueryAntiAddiction";
    public static final String COMMON_EVENT_KEY_AUDIO = COMMON_EVENT_KEY + "_Audio";
    public static final String COMMON_EVENT_KEY_MEDIA = COMMON_EVENT_KEY + "_MEDIA";
    public static final String COMMON_EVENT_KEY_LOCATION = COMMON_EVENT_KEY + "_Location";
    public static final String COMMON_EVENT_KEY_WEATHER = COMMON_EVENT_KEY + "_Weather";
    /**
     * Splitting the declaration over two lines does not change the value. It is still the single
     * literal "CommonEventKey_Query_Product_Details".
     */
    public static final String COMMON_EVENT_KEY_PRODUCT_DETAILS =
        COMMON_EVENT_KEY + "_Query_Product_Details";
    public static final String COMMON_EVENT_KEY_DELETEPACKAGE = COMMON_EVENT_KEY + "_DeletePackage";
    public static final String COMMON_EVENT_KEY_STARTPACKAGE = COMMON_EVENT_KEY + "_StartPackage";
    public static final String COMMON_EVENT_KEY_INSTALLPACKAGE = COMMON_EVENT_KEY + "_InstallPackage";
    public static final String COMMON_EVENT_KEY_INCREMENTAL_UPDATE =
        COMMON_EVENT_KEY + "_IncrementalUpdate";
    /**
     * COMMON_EVENT_KEY_REG_ID is the bare "registrationId" and is not prefixed, unlike
     * COMMON_EVENT_KEY_PUSH_REG_ID below, which folds to "CommonEventKey_PushRegId".
     */
    public static final String COMMON_EVENT_KEY_REG_ID = "registrationId";
    public static final String COMMON_EVENT_KEY_PUSH_REG_ID =
        COMMON_EVENT_KEY + "_PushRegId";

    /**
     * This value is "CommonEventKey_Resume_NonConsumableOrders". It differs from the next key's
     * "_Resume_ConsumableOrders" and from "_ResumePaidOrders", so the three never match each
     * other.
     */
    public static final String COMMON_EVENT_KEY_RESUME_ORDERS =
            COMMON_EVENT_KEY + "_Resume_NonConsumableOrders";

    public static final String COMMON_EVENT_KEY_RESUME_CONSUME_ORDERS =
            COMMON_EVENT_KEY + "_Resume_ConsumableOrders";

    public static final String COMMON_EVENT_KEY_PREPAY = COMMON_EVENT_KEY + "_PrePay";
    public static final String COMMON_EVENT_KEY_CONFIRMORDER =
        COMMON_EVENT_KEY + "_ConfirmOrder";
    public static final String COMMON_EVENT_KEY_QUERYORDER =
        COMMON_EVENT_KEY + "_QueryOrder";
    public static final String COMMON_EVENT_KEY_QUERYORDERLIST =
        COMMON_EVENT_KEY + "_QueryOrderList";
    public static final String COMMON_EVENT_KEY_RESUME_PAID_ORDERS =
            COMMON_EVENT_KEY + "_ResumePaidOrders";

    /**
     * The alias and tag keys come in add/remove pairs whose texts differ only in their suffix, for
     * example "CommonEventKey_AddTags" and "CommonEventKey_RemoveTags".
     */
    public static final String COMMON_EVENT_KEY_ADD_ALIAS =
        COMMON_EVENT_KEY + "_AddAlias";
    public static final String COMMON_EVENT_KEY_REM_ALIAS =
        COMMON_EVENT_KEY + "_RemoveAlias";
    public static final String COMMON_EVENT_KEY_ADD_TAGS =
        COMMON_EVENT_KEY + "_AddTags";
    public static final String COMMON_EVENT_KEY_REM_TAGS =
        COMMON_EVENT_KEY + "_RemoveTags";
    public static final String COMMON_EVENT_KEY_MAIL_BRIEF =
        COMMON_EVENT_KEY + "_Mail_Brief";
    public static final String COMMON_EVENT_KEY_ANNOUNCEMENT =
        COMMON_EVENT_KEY + "_Announcement";
    public static final String COMMON_EVENT_KEY_CUSTOMER_SERVICE =
        COMMON_EVENT_KEY + "_Customer_Service";

    public static final String COMMON_EVENT_KEY_ANTI_ADDICTION =
        COMMON_EVENT_KEY + "_Anti_Addiction";

    public static final String COMMON_EVENT_KEY_ANTI_CHEAT_ABNORMAL =
            COMMON_EVENT_KEY + "_Anti_Cheat_Abnormal";

    public static final String COMMON_EVENT_KEY_CLOSE_ACCOUNT =
            COMMON_EVENT_KEY + "_Close_Account";

    public static final String COMMON_EVENT_KEY_WEB_URL =
        COMMON_EVENT_KEY + "_WEB_URL";

    public static final String COMMON_EVENT_KEY_SCREENSHOT =
        COMMON_EVENT_KEY + "_Screenshot";

    public static final String COMMON_EVENT_KEY_SWITCH_ACCOUNT =
        COMMON_EVENT_KEY + "_Switch_Account";

    public static final String COMMON_EVENT_KEY_SOFT_INPUT =
        COMMON_EVENT_KEY + "_Soft_Input";
    // showInput: the text (given and returned) and the allowed types ("number,letter,chinese")
    public static final String TEXT = "Text";
    /**
     * TEXT ("Text") and TYPES ("Types") carry no COMMON_EVENT_KEY prefix. They are plain entry
     * names placed next to the soft input key.
     */
    public static final String TYPES = "Types";

    public static final String COMMON_EVENT_KEY_BLUETOOTH_STATE_CHANGE =
        COMMON_EVENT_KEY + "_BLUETOOTH_STATE_CHANGE";

    public static final String COMMON_EVENT_KEY_CLOSE_UGC_VIDEO =
        COMMON_EVENT_KEY + "_Close_UGC_Video";

    /**
     * The "KV" in these constant names does not appear in their values. This one folds to
     * "CommonEventKey_SaveGameInfo".
     */
    public static final String COMMON_EVENT_KEY_KV_SAVE_GAMEINFO =
        COMMON_EVENT_KEY + "_SaveGameInfo";

    public static final String COMMON_EVENT_KEY_KV_QUERY_GAMEINFO =
        COMMON_EVENT_KEY + "_QueryGameInfo";

    public static final String COMMON_EVENT_KEY_KV_REMOVE_GAMEINFO =
        COMMON_EVENT_KEY + "_RemoveGameInfo";

    public static final String COMMON_EVENT_KEY_KV_VERIFY_PERMISSION =
        COMMON_EVENT_KEY + "_VerifyPermission";

    public static final String COMMON_EVENT_KEY_JUMP_TO_UPDATE =
        COMMON_EVENT_KEY + "_Jump_To_Update";

    public static final String COMMON_EVENT_KEY_MAIL_DETAIL =
        COMMON_EVENT_KEY + "_Mail_Detail";

    public static final String COMMON_EVENT_KEY_PRIVATE_PROTOCOL =
        COMMON_EVENT_KEY + "_Private_Protocol";

    /**
     * This key folds to "CommonEventKey_Auto_Show_Private_Protocol". It is distinct from
     * COMMON_EVENT_KEY_PRIVATE_PROTOCOL above, even though that value's text is a substring of
     * this one.
     */
    public static final String COMMON_EVENT_KEY_AUTO_SHOW_PRIVATE_PROTOCOL =
        COMMON_EVENT_KEY + "_Auto_Show_Private_Protocol";

    public static final String COMMON_EVENT_KEY_SPLASH_END =
        COMMON_EVENT_KEY + "_Splash_End";

    public static final String COMMON_EVENT_KEY_VISITOR_TIMEOVER =
            COMMON_EVENT_KEY + "_Visitor_TimeOver";

    public static final String COMMON_EVENT_KEY_NETWORK_STATE_CHANGE =
            COMMON_EVENT_KEY + "_Network_State_Change";

    public static final String COMMON_EVENT_KEY_QUICK_GAME =
        COMMON_EVENT_KEY + "_QuickGame";

    public static final String COMMON_EVENT_KEY_QQ =
        COMMON_EVENT_KEY + "_QQ";

    /**
     * EVENT_EXTRA is lowercase "extra". It is a different entry from EXTRA ("Extra"), CP_EXTRA
     * ("CpExtra") and SDK_EXTRA ("SdkExtra").
     */
    public static final String EVENT_STR1 = "str1";
    public static final String EVENT_STR2 = "str2";
    public static final String EVENT_STR3 = "str3";
    public static final String EVENT_EXTRA = "extra";
    public static final String EVENT_CLASS = "eventClass";

    public static final String LOGIN_RESULT = "loginResult";
    /**
     * SDK_ERRCODE ("SdkErrCode") and ERROR_CODE ("ErrorCode") further down are separate keys, as
     * are their message counterparts.
     */
    public static final String SDK_ERRCODE = "SdkErrCode";
    public static final String SDK_ERRMSG = "SdkErrMsg";
    public static final String SDK_EXTRA = "SdkExtra";
    public static final String LOGIN_TYPE = "loginType";
    public static final String SDK_LOGIN_DETAIL = "SdkLoginDetail";
    public static final String GAME_PROXY = "GameProxy";
    public static final String PAY_METHOD = "PayMethod";
    public static final String INPUT_PAY_METHOD = "InputPayMethod";
    public static final String INPUT_USE_LAST_PAY_OP = "InputUseLastPayOp";

    public static final String INPUT_USE_MESSAGE_PAY = "InputUseMessagePay";

    /**
     * PRE_AGREE_PRIVATE_PROTOCOL is the only value here in lowercase snake case with a "tpf_"
     * prefix.
     */
    public static final String PRE_AGREE_PRIVATE_PROTOCOL = "tpf_pre_key_agree_protocol";
    public static final String GUEST_TOKEN = "GuestToken";
    public static final String TOKENL = "TokenL";

    public static final String TPF_INTERNAL_CALLBACK_TOKEN = "TPFInternalCallbackToken";

    // SdkUser
    public static final String SDK_TOKEN = "SdkToken";
    public static final String SDK_ACCOUNT = "SdkAccount";

    public static final String ORDER_STATUS = "OrderStatus";

    /**
     * SECRET_KEY is only the entry name "secretKey". It is not what TPFSdkInfo uses for
     * decryption; that uses TPFSdk.getInstance().getSecretKey().
     */
    public static final String SECRET_KEY = "secretKey";

    // AccountSync
    public static final String ACCOUNT = "Account";
    public static final String SIGN = "Sign";
    /**
     * KEY_ACCOUNT ("account") and KEY_SIGN ("sign") differ from ACCOUNT and SIGN only in case. A
     * map can therefore hold both forms at once.
     */
    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_SIGN = "sign";
    public static final String ACCOUNT_TYPE = "AccountType";
    public static final String NEW_ACCOUNT = "NewAccount";

    // Trade
    public static final String LAWINFO = "LawInfo";
    public static final String TRADE_TYPE = "TradeType";
    public static final String TRADE_TAG = "TradeTag";

    // Ad
    public static final String AD_TYPE = "AdType";
    public static final String AD_ID = "AdId";
    public static final String AD_MARK_URL = "AdMarkUrl";
    public static final String AD_MARK_TEXT = "AdMarkText";
    public static final String AD_LOGO = "AdLogo";
    public static final String AD_LOGO_URL = "AdLogoUrl";
    public static final String AD_ORIENTATION = "AdOrientation";
    public static final String AD_RESULT = "AdResult";
    /**
     * The ad size, position and text keys ("Height", "Width", "PosX", "Title", "Desc") have no
     * "Ad" prefix. Any other writer of the same plain text shares the entry.
     */
    public static final String AD_HEIGHT = "Height";
    public static final String AD_WIDTH = "Width";
    public static final String AD_POS_X = "PosX";
    public static final String AD_POS_Y = "PosY";
    public static final String AD_APP_STATUS = "AppStatus";
    public static final String AD_BTN_TEXT = "BtnText";
    public static final String AD_TITLE = "Title";
    public static final String AD_POS_ID = "AdPosId";
    public static final String AD_DESC = "Desc";
    public static final String AD_ICON_URL = "IconUrl";
    public static final String AD_IMG_URL = "ImgUrl";
    public static final String AD_ACTION_TYPE = "AdActionType";
    public static final String AD_SOURCE = "AdSource";
    public static final String AD_TAG = "AdTag";
    public static final String AD_CONTENT = "AdContent";
    public static final String AD_SHOW_VIEW_NAME = "AdShowViewName";
    public static final String AD_CLICKABLE_VIEW_NAME = "ClickableViewName";
    /**
     * AD_BANNER_REFRESH_TIME is plain "RefreshTime".
     */
    public static final String AD_BANNER_REFRESH_TIME = "RefreshTime";

    public static final String ERROR_CODE = "ErrorCode";
    public static final String ERROR_MSG = "ErrorMsg";
    public static final String AD_PERSONALIZED = "AdPersonalized";

    // About
    public static final String NAMESPACE = "Namespace";

    public static final String SERVER_TIME = "serverTime";

    public static final String FREE = "Free";
    public static final String RATIO = "Ratio";
    public static final String OVERS = "OverS";
    /**
     * VIP is lowercase "vip", unlike the capitalised keys around it.
     */
    public static final String VIP = "vip";
    public static final String SPEED = "Speed";
    public static final String MAX_SPEED = "MaxSpeed";

    public static final String BUY_TYPE = "BuyType";
    public static final String BUY_NUM = "BuyNum";

    // magic_cube start
    public static final String GAME_TASK_TYPE = "TaskType";
    public static final String GAME_TASK_PLACE_TYPE = "PlaceType";
    public static final String GAME_TASK_PLACE_ID = "PlaceId";
    public static final String GAME_TASK_COIN_AMOUNT = "TaskCoinAmount";
    public static final String GAME_TASK_COIN_ID = "TaskCoinId";
    public static final String GAME_TASK_ID = "TaskId";
    public static final String GAME_TASK_RESULT = "TaskResult";
    // magic_cube end

    public static final String CALLTYPE = "callType";

    // SDK_NEW
    public static final String STATUS = "Status";
    public static final String ORDER_TIME = "OrderTime";
    public static final String PROP_ID = "PropId";
    public static final String PROP_AMOUNT = "PropAmount";
    public static final String LOGIN_STEP = "loginStep";
    public static final String RETRY_NUM = "RetryNum";
    public static final String RETRY_INTERVAL = "RetryInterval";
    /**
     * ORDER_LIST_TIME is the bare "Time", with no order prefix.
     */
    public static final String ORDER_LIST_TIME = "Time";
    public static final String ORDER_LIST_START_TIME = "StartTime";
    public static final String ORDER_LIST_END_TIME = "EndTime";
    public static final String ORDER_LIST_QUERY_TYPE = "QueryType";
    public static final String CHANNEL_PAY_METHOD = "ChannelPayMethod";

    /**
     * ACCOUNT_BAN_START_TIME and ACCOUNT_BAN_END_TIME ("startTime", "endTime") differ from
     * ORDER_LIST_START_TIME and ORDER_LIST_END_TIME ("StartTime", "EndTime") only in the first
     * letter's case.
     */
    public static final String ACCOUNT_BAN_START_TIME = "startTime";
    public static final String ACCOUNT_BAN_END_TIME = "endTime";
    public static final String ACCOUNT_BAN_REASON = "reason";
    /**
     * The ban type and ban detail reason are stored under "lockType" and "lockReason", not under
     * "ban…" names.
     */
    public static final String ACCOUNT_BAN_TYPE = "lockType";
    public static final String ACCOUNT_BAN_DETAIL_REASON = "lockReason";

    /**
     * Declaring this key last does not matter. COMMON_EVENT_KEY is a constant variable, so the
     * value folds to "CommonEventKey_Upload_Log" whatever the field order.
     */
    public static final String COMMON_EVENT_KEY_UPLOAD_LOG =
            COMMON_EVENT_KEY + "_Upload_Log";

}
