/*
 * Screen-recorder contract: start with TPFSdkInfo, then stop or cancel without arguments.
 */
package com.telvonix.sdk.facade;

import com.telvonix.sdk.constant.TPFSdkInfo;

/**
 * 游戏直播，录屏
 */
public interface IMedia extends IFacade {

    void startScreenRecorder(TPFSdkInfo tpfSdkInfo);

    void stopScreenRecorder();

    void cancelScreenRecorder();

}
