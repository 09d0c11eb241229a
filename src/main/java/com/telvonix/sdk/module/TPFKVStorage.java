/*
 * Singleton front for key-value storage of game info: save, batch save, query and remove, each
 * gated by isSupportMethod with its own name constant. A refused call returns false without
 * touching the facade. Otherwise the facade's boolean is returned unchanged, so false can mean
 * either that the method is not supported or that the facade refused. The taskId passed to the
 * save methods goes to the facade as is.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IStorage;

public class TPFKVStorage extends TPFAbsModule<IStorage> {
    public static final String METHOD_NAME_SAVE_GAMEINFO = "kvSaveGameInfo";
    public static final String METHOD_NAME_BATCHSAVE_GAMEINFO = "kvBatchSaveGameInfo";
    public static final String METHOD_NAME_QUERY_GAMEINFO = "kvQueryGameInfo";
    public static final String METHOD_NAME_REMOVE_GAMEINFO = "kvRemoveGameInfo";
    private static volatile TPFKVStorage instance;

    private TPFKVStorage() {
    }

    public static TPFKVStorage getInstance() {
        if (instance == null) {
            synchronized (TPFKVStorage.class) {
                if (instance == null) {
                    instance = new TPFKVStorage();
                }
            }
        }
        return instance;
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_PLUGIN_KV_STORAGE;
    }

    /**
     * Takes the whole TPFSdkInfo as the batch, together with a caller-chosen taskId, and forwards
     * both unchanged.
     */
    public boolean kvBatchSaveGameInfo(TPFSdkInfo value, long taskId) {
        if (!isSupportMethod(METHOD_NAME_BATCHSAVE_GAMEINFO)) return false;
        return mFacade.kvBatchSaveGameInfo(value, taskId);
    }

    public boolean kvQueryGameInfo(String ident) {
        if (!isSupportMethod(METHOD_NAME_QUERY_GAMEINFO)) return false;
        return mFacade.kvQueryGameInfo(ident);
    }

    public boolean kvRemoveGameInfo(String ident) {
        if (!isSupportMethod(METHOD_NAME_REMOVE_GAMEINFO)) return false;
        return mFacade.kvRemoveGameInfo(ident);
    }

    public boolean kvSaveGameInfo(TPFSdkInfo saveData, long taskId) {
        if (!isSupportMethod(METHOD_NAME_SAVE_GAMEINFO)) return false;
        return mFacade.kvSaveGameInfo(saveData, taskId);
    }
}
