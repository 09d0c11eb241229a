/*
 * Contract to check quick-game support and launch a quick game from TPFSdkInfo.
 */
package com.telvonix.sdk.facade;

import com.telvonix.sdk.constant.TPFSdkInfo;

/**
 * 快游戏
 */
public interface IQuickGame extends IFacade {

    boolean isSupportOpenQuickGame();

    boolean launchQuickGame(TPFSdkInfo tpfSdkInfo);

}
