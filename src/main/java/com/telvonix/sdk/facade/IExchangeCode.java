/*
 * Declares activation-code and gift-card calls; none of them return a value.
 */
package com.telvonix.sdk.facade;

/**
 * 激活码 / 礼品卡
 */
public interface IExchangeCode extends IFacade {

    void checkActivateCodeStatus();

    void useActivateCode(String code);

    void useGiftCard(String code);

}
