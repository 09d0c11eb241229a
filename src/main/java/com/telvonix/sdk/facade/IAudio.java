/*
 * Voice contract: init, unInit and auth return int results, while start, stop, cancel, playback,
 * download, upload and transformText return nothing.
 */
package com.telvonix.sdk.facade;

import com.telvonix.sdk.constant.TPFSdkInfo;

/**
 * 语音实现
 */
public interface IAudio extends IFacade {

    int init(String appId);

    int unInit();

    int auth(String appId, String token);

    void start(TPFSdkInfo tpfSdkInfo);

    void stop();

    void cancel();

    void play(String args);

    void stopPlay();

    void download(String args1, String args2);

    void upload(String args);

    void transformText(TPFSdkInfo tpfSdkInfo);

}
