/*
 * Singleton front for activation-code and gift-card redemption that forwards each call to the
 * inherited mFacade. Each method first asks the inherited isSupportMethod with an empty name and
 * returns silently when it refuses. Because every method is void, a refused call leaves no sign to
 * the caller.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.facade.IExchangeCode;

public class TPFExchangeCode extends TPFAbsModule<IExchangeCode> {
    private static volatile TPFExchangeCode instance;

    private TPFExchangeCode() {
    }

    public static TPFExchangeCode getInstance() {
        if (instance == null) {
            synchronized (TPFExchangeCode.class) {
                if (instance == null) {
                    instance = new TPFExchangeCode();
                }
            }
        }
        return instance;
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_PLUGIN_EXCHANGE_CODE;
    }

    public void checkActivateCodeStatus() {
        if (!isSupportMethod("")) return;
        mFacade.checkActivateCodeStatus();
    }

    public void useActivateCode(String code) {
        if (!isSupportMethod("")) return;
        mFacade.useActivateCode(code);
    }

    public void useGiftCard(String code) {
        if (!isSupportMethod("")) return;
        mFacade.useGiftCard(code);
    }
}
