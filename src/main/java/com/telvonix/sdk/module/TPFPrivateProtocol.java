/*
 * Shows the privacy protocol, shows its content by type, or revokes it, through the facade of type
 * FACADE_TYPE_PRIVATE. Each method checks support with an empty method name, so one check gates
 * all three. Each then posts its facade call to the main thread via TPFSdk.runOnMainThread and
 * returns before that call runs.
 */
package com.telvonix.sdk.module;

import android.content.Context;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.facade.IPrivateProtocol;

public class TPFPrivateProtocol extends TPFAbsModule<IPrivateProtocol> {

    private static volatile TPFPrivateProtocol instance;

    private TPFPrivateProtocol() {
    }

    public static TPFPrivateProtocol getInstance() {
        if (instance == null) {
            synchronized (TPFPrivateProtocol.class) {
                if (instance == null) {
                    instance = new TPFPrivateProtocol();
                }
            }
        }
        return instance;
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_PRIVATE;
    }

    /**
     * 自动显示隐私协议
     * @param activity 上下文
     */
    public void autoShowPrivateProtocol(final Context activity){
        // The check runs on the calling thread before anything is posted, so an unsupported facade
        // means nothing is posted at all.
        if(!isSupportMethod("")){
            return;
        }
        // The context is captured by the Runnable and stays referenced until the main thread runs
        // it.
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.autoShowPrivateProtocol(activity);
            }
        });
    }

    /**
     * 显示隐私协议的内容
     * @param type 类型
     */
    public void showPrivateProtocolContent(final int type){
        if(!isSupportMethod("")){
            return;
        }
        // type is passed on unchanged, since no range is checked here; which values are accepted
        // is left to the facade.
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.showPrivateProtocolContent(type);
            }
        });
    }

    /**
     * 撤销用户隐私协议
     */
    public void revokePrivateProtocol(){
        if(!isSupportMethod("")){
            return;
        }
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.revokePrivateProtocol();
            }
        });
    }

}
