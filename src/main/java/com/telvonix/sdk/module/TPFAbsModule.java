package com.telvonix.sdk.module;

import com.telvonix.sdk.FacadeManager;
import com.telvonix.sdk.facade.IFacade;

/**
 * TPF5SDK抽象模块
 *
 * @Title: TPFAbsModule
 **/
abstract class TPFAbsModule<T extends IFacade> {
    public static final String TAG = "TPFAbsModule";


    /*facade of the platform implementation*/
    T mFacade;

    /*check before call method*/
    private boolean check() {
        return mFacade != null;
    }

    /**
     * 设置模块的平台类型，如果不需要在 TPFAbsModule 中创建模块接口代理类，则不需要设置平台类型
     *
     * @return 平台类型
     */
    protected abstract int getType();

    /**
     * init
     */
    public void init() {
        // Unchecked cast: a facade of the wrong interface fails only when a subclass first uses
        // it.
        mFacade = (T) FacadeManager.getInstance().getFacade(getType());
    }

    /**
     * 判断Module的方法是否支持
     *
     * @param methodId 方法Id
     * @return 是否支持
     */
    public boolean isSupportMethod(String methodId) {
        // False before init has run or when no facade is registered for getType().
        return check() && mFacade.isSupportMethod(methodId);
    }

}
