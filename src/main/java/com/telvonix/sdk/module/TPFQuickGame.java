/*
 * Asks whether a quick game can be opened and launches one, through the facade of type
 * FACADE_TYPE_QUICK_GAME. Both calls check their method name, then post the facade call to the
 * main thread via TPFSdk.runOnMainThread.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IQuickGame;

public class TPFQuickGame extends TPFAbsModule<IQuickGame> {

    private static volatile TPFQuickGame instance;

    private TPFQuickGame() {}

    public static TPFQuickGame getInstance(){
        if(instance == null){
            synchronized (TPFQuickGame.class){
                if(instance == null){
                    instance = new TPFQuickGame();
                }
            }
        }
        return instance;
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_QUICK_GAME;
    }

    /*=============================================================
     =                        Methods                             =
    =============================================================*/

    public static String METHOD_NAME_LAUNCH_GAME = "launchQuickGame";
    /**
     * Both names are mutable statics; changing one changes the name that later support checks use.
     */
    public static String METHOD_NAME_SUPPORT_OPEN_QUICK_GAME = "supportOpenQuickGame";

    /**
     * 是否支持拉起快游戏
     */
    public boolean isSupportOpenQuickGame(){
        if (!isSupportMethod(METHOD_NAME_SUPPORT_OPEN_QUICK_GAME)) {
            return false;
        }
        // The facade's answer is discarded: the call runs later on the main thread, and the true
        // below only means the method name passed isSupportMethod.
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.isSupportOpenQuickGame();
            }
        });
        return true;
    }

    /**
     * 拉起快游戏
     *
     * @param tpfSdkInfo 参数
     */
    public boolean launchQuickGame(final TPFSdkInfo tpfSdkInfo) {
        if (!isSupportMethod(METHOD_NAME_LAUNCH_GAME)) {
            return false;
        }
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // tpfSdkInfo is captured and handed on unchanged once the main thread runs the
                // Runnable.
                mFacade.launchQuickGame(tpfSdkInfo);
            }
        });
        return true;
    }
}
