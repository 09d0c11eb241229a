/*
 * Exposes hot-update operations as a lazily created singleton module: downloading an apk or patch,
 * installing or loading a local package, jumping to an update, reporting a channel update failure,
 * loading a patch, stopping a download and writing info text. Each public method hands its
 * argument unchanged to the inherited facade only when isSupportMethod allows it. Otherwise it
 * does nothing and reports nothing back.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IUpdate;

/**
 * 热更新
 */
public class TPFUpdate extends TPFAbsModule<IUpdate> {

  private static final String TAG = "TPFUpdate";

  /**
   * Marked volatile so the double-checked lock in getInstance publishes a fully constructed
   * instance to other threads.
   */
  private static volatile TPFUpdate instance;


  private TPFUpdate() {
  }

  public static TPFUpdate getInstance() {
    if (instance == null) {
      synchronized (TPFUpdate.class) {
        if (instance == null) {
          instance = new TPFUpdate();
        }
      }
    }
    return instance;
  }


  @Override
  protected int getType() {
    return TPFDefine.FACADE_TYPE_UPDATE;
  }

  /**
   * 开始下载最新apk、patch文件
   *
   * @param type apk/patch
   */
  public void downloadPatch(final String type) {
    // Every method in this class passes the same argument to isSupportMethod, so they are enabled
    // or disabled together.
    if (isSupportMethod("")) {
      mFacade.downloadPatch(type);
    }
  }

  /**
   * 安装/加载本地更新包
   *
   * @param tpfSdkInfo 安装/加载包的版本信息
   */
  public void installApkLocal(TPFSdkInfo tpfSdkInfo) {
    if (isSupportMethod("")) {
      mFacade.installApkLocal(tpfSdkInfo);
    }
  }

  /**
   * 跳转到更新
   *
   * @param tpfSdkInfo 目标版本信息
   */
  public void jumpToUpdate(TPFSdkInfo tpfSdkInfo) {
    if (isSupportMethod("")) {
      mFacade.jumpToUpdate(tpfSdkInfo);
    }
  }

  /**
   * 渠道更新失败后调用
   *
   * @param tpfSdkInfo 目标版本信息
   */
  public void onChannelUpdateFail(TPFSdkInfo tpfSdkInfo) {
    if (isSupportMethod("")) {
      mFacade.onChannelUpdateFail(tpfSdkInfo);
    }
  }

  /**
   * 加载patch文件
   *
   * @param patchPath patch文件路径
   */
  public void patch(String patchPath) {
    if (isSupportMethod("")) {
      mFacade.patch(patchPath);
    }
  }

  /**
   * 停止后台下载
   */
  public void stopDownLoad(String message) {
    if (isSupportMethod("")) {
      mFacade.stopDownLoad(message);
    }
  }

  /**
   * 写入info文件
   *
   * @param text 写入的字符串
   */
  public void writeInfoInApk(String text) {
    if (isSupportMethod("")) {
      mFacade.writeInfoInApk(text);
    }
  }
}
