/*
 * Exposes anti-attack and anti-cheat queries backed by a single facade of type
 * FACADE_TYPE_ANTI_CHEAT, which the inherited init loads into mFacade. Each method asks
 * isSupportMethod with its own method-name constant and forwards the call only when the answer is
 * true. Otherwise it returns a fixed fallback, and the fallback differs by method.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IAntiCheat;

/**
 * 反作弊模块。
 *
 * @Title: TPFAntiCheat
 **/
public class TPFAntiCheat extends TPFAbsModule<IAntiCheat> {

    /**
     * volatile lets getInstance use double-checked locking without exposing a partly constructed
     * instance.
     */
    private static volatile TPFAntiCheat instance;

    private TPFAntiCheat() {
    }

    /**
     * get anti cheat singleton instance
     *
     * @return anti cheat singleton instance
     */
    public static TPFAntiCheat getInstance() {
        // The check is repeated inside the lock so that two threads that both saw null create only
        // one instance.
        if (instance == null) {
            synchronized (TPFAntiCheat.class) {
                if (instance == null) {
                    instance = new TPFAntiCheat();
                }
            }
        }
        return instance;
    }

    //######################################### method const ##########################################################

    // ---------------------------------- anti attack ----------------------------------

    /**
     * 获取Mr数据的反作弊接口方法名。
     */
    public static final String METHOD_NAME_GET_MR_DATA = "getMrData";

    /**
     * 加密数据的反作弊接口方法名。
     */
    public static final String METHOD_NAME_ENCRYPT_DATA = "encryptData";

    /**
     * 解密数据的反作弊接口方法名。
     */
    public static final String METHOD_NAME_DECRYPT_DATA = "decryptData";
    // ---------------------------------- anti attack end ----------------------------------

    // ---------------------------------- anti cheat ----------------------------------

    /**
     * 是否为模拟器的反作弊接口方法名。
     */
    public static final String METHOD_NAME_IS_EMULATOR = "isEmulator";

    /**
     * 是否为Root设备的反作弊接口方法名。
     */
    public static final String METHOD_NAME_IS_ROOT_DEVICE = "isRootDevice";
    // ---------------------------------- anti cheat end ----------------------------------

    //######################################### method introduction ##########################################################

    // ---------------------------------- anti attack ----------------------------------

    /**
     * 获取Mr数据
     *
     * @return Mr数据
     */
    public String getMrData() {
        // When the facade is missing or reports getMrData unsupported, the result is an empty
        // string, while the encrypt and decrypt methods fall back to null, so callers must handle
        // both forms.
        if (isSupportMethod(METHOD_NAME_GET_MR_DATA)) {
            return mFacade.getMrData();
        }
        return "";
    }

    /**
     * 加密数据
     *
     * @param tpfSdkInfo 数据
     * @return 加密后的数据
     */
    public String encryptData(TPFSdkInfo tpfSdkInfo) {
        // isSupportMethod is false when mFacade is null, so this null covers both a missing facade
        // and an unsupported method.
        if (isSupportMethod(METHOD_NAME_ENCRYPT_DATA)) {
            return mFacade.encryptData(tpfSdkInfo);
        }
        return null;
    }

    /**
     * 解密数据
     *
     * @param tpfSdkInfo 数据
     * @return 解密后的数据
     */
    public String decryptData(TPFSdkInfo tpfSdkInfo) {
        if (isSupportMethod(METHOD_NAME_DECRYPT_DATA)) {
            return mFacade.decryptData(tpfSdkInfo);
        }
        return null;
    }
    // ---------------------------------- anti attack end ----------------------------------


    // ---------------------------------- anti cheat ----------------------------------

    /**
     * 是否为模拟器的方法
     *
     * @return 是否为模拟器
     */
    public boolean isEmulator() {
        // false is also returned when the check fails, so a caller cannot tell a real non-emulator
        // from an unsupported query.
        if (isSupportMethod(METHOD_NAME_IS_EMULATOR)) {
            return mFacade.isEmulator();
        }
        return false;
    }

    /**
     * 是否为Root方法
     *
     * @return 是否为Root
     */
    public boolean isRootDevice() {
        if (isSupportMethod(METHOD_NAME_IS_ROOT_DEVICE)) {
            return mFacade.isRootDevice();
        }
        return false;
    }

    // ---------------------------------- anti cheat end ----------------------------------

    @Override
    protected int getType() {
        // The inherited init passes this id to FacadeManager to obtain the facade stored in
        // mFacade.
        return TPFDefine.FACADE_TYPE_ANTI_CHEAT;
    }
}
