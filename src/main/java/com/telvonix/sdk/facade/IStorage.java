/*
 * Declares save, batch save, query and remove calls for game-info key-value entries; each returns
 * a boolean, and the two saves also take a taskId.
 */
package com.telvonix.sdk.facade;

import com.telvonix.sdk.constant.TPFSdkInfo;

/**
 * KV 存储
 */
public interface IStorage extends IFacade {

    boolean kvBatchSaveGameInfo(TPFSdkInfo value, long taskId);

    boolean kvQueryGameInfo(String ident);

    boolean kvRemoveGameInfo(String ident);

    boolean kvSaveGameInfo(TPFSdkInfo saveData, long taskId);

}
