/*
 * Controls push notifications through the facade of type FACADE_TYPE_PUSH: start and stop, tags,
 * aliases, registration ids and the account bound to pushes. Most methods check the method name
 * with the inherited isSupportMethod and then post the facade call to the main thread via
 * TPFSdk.runOnMainThread. bindPushRegId instead calls the facade directly on the caller's thread.
 * registerPushRegId skips the name check and only tests that mFacade is set. The boolean methods
 * return true as soon as the call is posted, not when it finishes.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.facade.IPush;

public final class TPFPush extends TPFAbsModule<IPush> {

    private static volatile TPFPush instance;

    private TPFPush() {
    }

    public static TPFPush getInstance() {
        if (instance == null) {
            synchronized (TPFPush.class) {
                if (instance == null) {
                    instance = new TPFPush();
                }
            }
        }
        return instance;
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_PUSH;
    }

    public static final String METHOD_NAME_STARTPUSH = "startPush";
    public static final String METHOD_NAME_STOPPUSH = "stopPush";
    public static final String METHOD_NAME_ADDTAGS = "addTags";
    public static final String METHOD_NAME_REMOVETAGS = "removeTags";
    public static final String METHOD_NAME_ADDALIAS = "addAlias";
    public static final String METHOD_NAME_REMOVEALIAS = "removeAlias";
    public static final String METHOD_NAME_BIND_PUSH_REGID = "bindPushRegId";
    /**
     * Private, unlike the other names, and the only one whose string differs from the method that
     * uses it, setPushAccount.
     */
    private static final String METHOD_NAME_SET_ACCOUNT = "setAccount";
    /**
     * 启动推送服务
     */
    public boolean startPush() {
        if(!isSupportMethod(METHOD_NAME_STARTPUSH)){
            return false;
        }
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.startPush();
            }
        });
        // true only means the call was queued; a failure inside the facade's startPush is not
        // reflected in this result.
        return true;
    }

    /**
     * 停止推送服务
     */
    public boolean stopPush() {
        if(!isSupportMethod(METHOD_NAME_STOPPUSH)){
            return false;
        }
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.stopPush();
            }
        });
        return true;
    }

    /**
     * 添加标签
     * @param tags 标签
     */
    public boolean addTags(final String... tags) {
        // tags is the varargs array captured by the Runnable. A caller that changes that array
        // before the main thread runs would pass the changed values.
        if (!isSupportMethod(METHOD_NAME_ADDTAGS)) {
            return false;
        }
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.addTags(tags);
            }
        });
        return true;
    }

    /**
     * 移除标签
     * @param tags 标签
     */
    public boolean removeTags(final String... tags) {
        if (!isSupportMethod(METHOD_NAME_REMOVETAGS)) {
            return false;
        }
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.removeTags(tags);
            }
        });
        return true;
    }

    /**
     * 添加别名
     * @param alias 别名
     */
    public boolean addAlias(final String alias) {
        if (!isSupportMethod(METHOD_NAME_ADDALIAS)) {
            return false;
        }
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.addAlias(alias);
            }
        });
        return true;
    }

    /**
     * 移除别名
     *
     * @param alias 别名
     */
    public boolean removeAlias(final String alias) {
        if (!isSupportMethod(METHOD_NAME_REMOVEALIAS)) {
            return false;
        }
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.removeAlias(alias);
            }
        });
        return true;
    }

    /**
     * 绑定第三方推送regId
     */
    public void bindPushRegId(String regId){
        if(!isSupportMethod(METHOD_NAME_BIND_PUSH_REGID)){
            return;
        }
        // Runs synchronously on the caller's thread, unlike the posted calls around it, so it may
        // run before earlier posted calls such as startPush.
        mFacade.bindPushRegId(regId);
    }

    /**
     * 注册推送
     */
    public void registerPushRegId(){
        // Only a null facade stops this call; no method name is checked.
        if(mFacade == null)
            return;
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.registerPushRegId();
            }
        });
    }

    /**
     * 绑定用户
     */
    public void setPushAccount(final String uid){
        if(!isSupportMethod(METHOD_NAME_SET_ACCOUNT)){
            return;
        }
        // uid is captured and passed on unchanged when the main thread runs the Runnable.
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.setPushAccount(uid);
            }
        });
    }
}
