/*
 * Reports whether the device is in car mode through the facade of type FACADE_TYPE_CAR, which the
 * inherited init loads.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.facade.ICar;

public class TPFCar extends TPFAbsModule<ICar> {
    private static volatile TPFCar instance;

    private TPFCar() {
    }

    /**
     * 获取Car单例实例
     *
     * @return Car单例实例
     */
    public static TPFCar getInstance() {
        if (instance == null) {
            synchronized (TPFCar.class) {
                if (instance == null) {
                    instance = new TPFCar();
                }
            }
        }
        return instance;
    }

    // ###################################### API NAME ###################################

    /**
     * 判断是否在车载模式
     */
    private static final String METHOD_NAME_IS_CAR_MODE = "isCarMode";

    // ###################################### API NAME END ###################################

    // ###################################### API ###################################

    /**
     * 判断是否在车载模式
     *
     * @return 是否在车载模式
     */
    public boolean isCarMode() {
        // Returns false both when the facade is absent or lacks isCarMode and when it answers
        // false, so the two cases are indistinguishable.
        if (!isSupportMethod(METHOD_NAME_IS_CAR_MODE)) {
            return false;
        }
        return mFacade.isCarMode();
    }

    // ###################################### API END ###################################

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_CAR;
    }
}
