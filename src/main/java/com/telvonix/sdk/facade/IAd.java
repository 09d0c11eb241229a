package com.telvonix.sdk.facade;

import android.view.ViewGroup;

import com.telvonix.sdk.constant.TPFSdkInfo;

/**
 * Inherits isSupportMethod from IFacade. TPFDefaultAd answers false everywhere and returns an
 * empty position id.
 */
public interface IAd extends IFacade {

    void customizeAdRule(String pluginTag);

    /**
     * 初始化广告
     */
    void initAd();

    /**
     * 加载广告
     * @param adType
     * @param tpfSdkInfo
     */
    boolean loadAd(int adType, TPFSdkInfo tpfSdkInfo);

    /**
     * 加载广告
     * @param adType
     * @param tpfSdkInfo
     */
    boolean loadAd(int adType, ViewGroup adContainer, TPFSdkInfo tpfSdkInfo);

    /**
     * 展示广告
     * @param adType
     * @param tpfSdkInfo
     */
    boolean showAd(int adType, TPFSdkInfo tpfSdkInfo);

    /**
     * 关闭广告
     * @param adType
     * @param tpfSdkInfo
     */
    boolean closeAd(int adType, TPFSdkInfo tpfSdkInfo);

    /**
     * 销毁广告
     * @param adType
     * @param tpfSdkInfo
     */
    boolean destroyAd(int adType, TPFSdkInfo tpfSdkInfo);

    /**
     * 点击广告
     * @param tpfSdkInfo
     */
    boolean clickAd(TPFSdkInfo tpfSdkInfo);

    /**
     * 获取广告ID
     * @param adType
     * @return
     */
    String getAdPosId(int adType);

}
