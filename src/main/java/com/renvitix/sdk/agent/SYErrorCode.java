/*
 * Lists the integer result codes that SDK callbacks carry in their ErrorCode field, one constant
 * per code, each read back with getValue. Callers compare a parsed int with getValue() and do not
 * use ordinal(), because the codes are not contiguous and do not follow declaration order. For
 * example, PayWrongParam is -4 and PayCancel is 10082.
 */
package com.renvitix.sdk.agent;

public enum SYErrorCode {
    LoginSuccess(4),
    LoginFail(5),
    LoginTimeout(6),
    CancelLogin(7),
    LogoutSuccess(8),
    LogoutFail(9),
    PaySuccess(10),
    PayFail(11),
    
    PayCancel(10082),
    PayWrongParam(-4),
    QuitSuccess(33),
    QuitCancel(34),
    PayRepeat(35),
    
    PrePaySuccess(47),
    PrePayFail(48),

    QueryOrderSuccess(49),
    QueryOrderFail(50),

    DeliverGoodSuccess(51),
    DeliverGoodFail(52),

    QueryRestoreOrderSuccess(53),
    QueryRestoreOrderFail(54),

    /** 成年人防沉迷 */
    AdultNoAddition(10225),
    ChildrenAddition(10226),

    LoadAdSuccess(10030),
    ShowAdSuccess(10031),
    AdClick(10032),
    VideoAdFinish(10033),
    VideoAdAward(10034),
    AdClose(10035),
    ShowAdFail(10036),
    LoadAdFail(10037),

    /** 游客账号 */
    RegisteSuccess(10010),
    RegisteFail(10011),

    /** 实名认证 */
    CallVerifyRealNameSuccess(10060),
    VerifyRealNameFail(10061),
    RequestRealNameSuccess(10062),
    RequestRealNameFail(10063),
    NotSupportRealName(10064),
    FetchPlayerDataSuccess(10070),
    FetchPlayerDataFail(10071),

    /** 支付错误码 */
    RequestOrderFail_Under8YearOld(10083),
    RequestOrderFail_MoreThan50_Between8_16YearOld(10084),
    RequestOrderFail_MoreThan100_Between16_18YearOld(10085),
    RequestOrderFail_MonthPayMoreThan200_Between8_16YearOld(10086),
    RequestOrderFail_MonthPayMoreThan400_Between16_18YearOld(10087),
    RequestOrderFail_NotVerifyRealName(10088);

    /**
     * Set only by the constructor, so the 0 initializer is always replaced by the value given in
     * the constant's declaration.
     */
    private int value = 0;
    private SYErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
