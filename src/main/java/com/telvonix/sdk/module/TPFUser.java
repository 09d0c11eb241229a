/*
 * Wraps the user-account facade in a lazily created singleton, covering login, logout,
 * registration, binding, verification codes, account centers, sharing and exit. Most methods first
 * ask isSupportMethod with one of the METHOD_NAME constants, then either return a fallback value
 * or forward to the inherited facade. Calls that open UI are posted through
 * TPFSdk.runOnMainThread, so their boolean result says only that the request was queued, not that
 * it succeeded. Unsupported exit, logout and close-account requests fall back to a local dialog, a
 * direct logout result or TPFLoginWrap. Login is additionally gated by TPFLogin's state through
 * isCanLogin.
 */
package com.telvonix.sdk.module;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IUser;
import com.telvonix.sdk.net.login.TPFLogin;
import com.telvonix.sdk.util.TPFLog;

public class TPFUser extends TPFAbsModule<IUser> {

    /**
     * Names handed to isSupportMethod to gate each facade call. METHOD_NAME_BIND_PHONE and
     * METHOD_NAME_QUERY_ACCOUNT_BIND hold the same string, so bindPhone and checkAccountBind are
     * enabled or disabled together.
     */
    public static final String METHOD_NAME_GETUSERINFO = "getUserInfo";
    public static final String METHOD_NAME_BIND_PHONE = "queryAccountBind";
    public static final String METHOD_NAME_BIND_ACCOUNT = "bindAccount";
    public static final String METHOD_NAME_CHECK_VERIFY_CODE = "checkVerifyCode";
    public static final String METHOD_NAME_FETCH_VERIFY_CODE = "fetchVerifyCode";
    public static final String METHOD_NAME_POSTGIFTCODE = "postGiftCode";
    public static final String METHOD_NAME_QUERYGIFTCODE = "queryGiftCode";
    public static final String METHOD_NAME_SUBMITEXTRADATA = "submitExtraData";
    public static final String METHOD_NAME_REALNAME_VERIFY = "realNameVerify";
    public static final String METHOD_NAME_QUERYANTIADDICTION = "queryAntiAddiction";
    public static final String METHOD_NAME_CHANGE_PWD = "changePwd";
    public static final String METHOD_NAME_QUERY_PHONE = "queryPhoneNum";
    public static final String METHOD_NAME_QUERY_ACCOUNT_BIND = "queryAccountBind";
    public static final String METHOD_NAME_VERIFY_CODE = "verifyCode";
    public static final String METHOD_NAME_EXIT = "exit";
    public static final String METHOD_NAME_LOGIN = "login";
    public static final String METHOD_NAME_SHARE = "share";
    public static final String METHOD_NAME_START_AUTH = "startAuth";
    public static final String METHOD_NAME_AUTO_POP_AUTH = "autoPopAuth";

    public static final String METHOD_NAME_REGISTER = "register";
    public static final String METHOD_NAME_CLOSE_ACCOUNT = "closeAccount";
    public static final String METHOD_NAME_FORGET_PWD = "forgetPwd";
    public static final String METHOD_NAME_GET_OAID = "getOAID";
    public static final String METHOD_NAME_GET_FUSION_CHANNEL_ID = "getFusionChannelId";
    public static final String METHOD_NAME_SWITCHLOGIN = "switchLogin";
    public static final String METHOD_NAME_JUMP_TO_UPDATE = "jumpToUpdate";
    public static final String METHOD_NAME_LOGOUT = "logout";
    public static final String METHOD_NAME_SHOWACCOUNTCENTER = "showAccountCenter";
    public static final String METHOD_NAME_OPEN_USER_CENTER = "openUserCenter";
    public static final String METHOD_NAME_IS_FROM_GAMECENTER = "isFromGameCenter";
    public static final String METHOD_NAME_OPEN_GAMECENTER = "openGameCenter";
    public static final String METHOD_NAME_OPEN_COMMUNITY = "openCommunity";
    public static final String METHOD_NAME_OPEN_CUSTOM_SERVICE = "openCustomService";
    public static final String METHOD_NAME_REVIEW_APP = "reviewApp";
    public static final String METHOD_NAME_ACCOUNT_TYPE = "accountType";

    /**
     * Marked volatile so the double-checked lock in getInstance never hands another thread a
     * partly constructed module.
     */
    private static volatile TPFUser instance;

    private TPFUser() {
    }

    public static TPFUser getInstance() {
        if (null == instance) {
            synchronized (TPFUser.class) {
                if (null == instance) {
                    instance = new TPFUser();
                }
            }
        }
        return instance;
    }

/**
 * 绑定账号
 */
    
    public void bindAccount(final TPFSdkInfo tpfSdkInfo) {
        // Runs on the caller's thread, unlike the UI calls further down, and silently does nothing
        // when binding is unsupported.
        if (isSupportMethod(METHOD_NAME_BIND_ACCOUNT)) {
            mFacade.bindAccount(tpfSdkInfo);
        }
    }

/**
 * 绑定手机
 */
    
    public boolean bindPhone(TPFSdkInfo tpfSdkInfo) {
        // Returns the facade's answer directly on the calling thread; a false result can mean
        // either that the method is unsupported or that the facade itself said false, and the
        // caller cannot tell which.
        if (isSupportMethod(METHOD_NAME_BIND_PHONE)) {
            return mFacade.bindPhone(tpfSdkInfo);
        } else {
            return false;
        }
    }

    
    /**
     * Forwards synchronously and does nothing when changing the password is unsupported.
     */
    public void changePwd(final TPFSdkInfo tpfSdkInfo) {
        if (isSupportMethod(METHOD_NAME_CHANGE_PWD)) {
            mFacade.changePwd(tpfSdkInfo);
        }
    }

/**
 * 检查账号绑定情况
 */
    
    public void checkAccountBind(TPFSdkInfo tpfSdkInfo) {
        if (isSupportMethod(METHOD_NAME_QUERY_ACCOUNT_BIND)) {
            mFacade.checkAccountBind(tpfSdkInfo);
        }
    }

/**
 * 验证验证码是否正确
 */
    
    public boolean checkPhoneCode(TPFSdkInfo tpfSdkInfo) {
        // Same pattern as bindPhone: false is returned both for an unsupported method and for a
        // failed check.
        if (isSupportMethod(METHOD_NAME_CHECK_VERIFY_CODE)) {
           return mFacade.checkPhoneCode(tpfSdkInfo);
        } else {
            return false;
        }
    }

    
    /**
     * Support is checked inside the posted Runnable, so the choice between the facade and the
     * TPFLoginWrap fallback is made on the main thread when the task runs; either way the request
     * is handled rather than dropped.
     */
    public void closeAccount(final TPFSdkInfo tpfSdkInfo) {
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (isSupportMethod(METHOD_NAME_CLOSE_ACCOUNT)) {
                    mFacade.closeAccount(tpfSdkInfo);
                }else {
                    TPFLoginWrap.getInstance().closeAccount();
                }
            }
        });
    }

/**
 * 退出游戏 如果渠道不支持退出接口那么SDK内会弹出框进行退出操作
 *
 */
    
    public boolean exit() {
        // Returns true immediately because the real work is posted; when exit is unsupported,
        // showExitDialog builds an AlertDialog, which is why this branch must run on the main
        // thread.
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(isSupportMethod(METHOD_NAME_EXIT)){
                    mFacade.exit();
                }else {
                    showExitDialog();
                }
            }
        });
        return true;
    }

    
    /**
     * Forwards synchronously and does nothing when the forgot-password flow is unsupported.
     */
    public void forgetPwd(final TPFSdkInfo tpfSdkInfo) {
        if (isSupportMethod(METHOD_NAME_FORGET_PWD)) {
            mFacade.forgetPwd(tpfSdkInfo);
        }
    }

    
    @Deprecated
    public boolean login(final TPFSdkInfo tpfSdkInfo) {
        
        // Returns false only when login is unsupported; true means the login was posted, and the
        // posted task may still skip the facade if isCanLogin finds the user is not in the
        // NOT_LOGIN state.
        if (!isSupportMethod(METHOD_NAME_LOGIN)) {
            return false;
        }
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (isCanLogin()){
                    mFacade.login(tpfSdkInfo);
                }
            }
        });
        return true;
    }

    /**
     * 登录
     */
    public boolean login() {
        // Same flow as the deprecated overload but calls the facade's no-argument login.
        // isCanLogin runs inside the posted task, so the login state is read when the task
        // executes, not when login() is called.
        if (!isSupportMethod(METHOD_NAME_LOGIN)) {
            return false;
        }
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(isCanLogin()){
                    mFacade.login();
                }
            }
        });
        return true;
    }

    /**
     * 登录回调
     */
    public void loginCallback(final TPFSdkInfo tpfSdkInfo) {
        // Unlike login, this forwards synchronously on the caller's thread and performs no
        // isCanLogin check.
        if (!isSupportMethod(METHOD_NAME_LOGIN)) {
            return;
        }
        mFacade.loginCallback(tpfSdkInfo);
    }

    
    public boolean register(final TPFSdkInfo tpfSdkInfo) {
        
        // Returns true once the task is queued; no login-state check is made before the facade's
        // register runs.
        if (!isSupportMethod(METHOD_NAME_REGISTER)) {
            return false;
        }
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.register(tpfSdkInfo);
            }
        });
        return true;
    }


/**
 * 查询手机号
 */
    
    public boolean queryPhoneNum(TPFSdkInfo tpfSdkInfo) {
        if (isSupportMethod(METHOD_NAME_QUERY_PHONE)) {
            return mFacade.queryPhoneNum(tpfSdkInfo);
        } else {
            return false;
        }
    }

    
    public boolean logout() {
        // When logout is supported, the facade call is posted to the main thread. Otherwise the
        // SDK reports a logout result itself, synchronously on the calling thread, with code 8 and
        // an empty message. Both paths return true.
        if(isSupportMethod(METHOD_NAME_LOGOUT)){
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    mFacade.logout();
                }
            });
        }else {
            TPFSdk.getInstance().onLogoutResult(8, "", null);
        }
        return true;
    }

    /**
     * 切换账号登录
     */
    
    public boolean switchLogin() {
        // Unlike login, this never consults isCanLogin, so the request is forwarded whatever the
        // current login state is.
        if (!isSupportMethod(METHOD_NAME_SWITCHLOGIN)) {
            return false;
        }
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.switchLogin();
            }
        });
        return true;
    }

/**
 * 获取验证码
 */
    
    public boolean fetchPhoneCode(TPFSdkInfo tpfSdkInfo) {
        if (isSupportMethod(METHOD_NAME_FETCH_VERIFY_CODE)) {
            return mFacade.fetchPhoneCode(tpfSdkInfo);
        } else {
            return false;
        }
    }

/**
 * 获取账号类型，未登录时为"default"，不支持时为"unsupport"
 *
 */
    
    public String getAccountType() {
        // Order matters: support is checked before login state, so an unsupported channel reports
        // ACCOUNT_UNSUPPORT even while logged in. Only a supported, logged-in session reaches the
        // facade.
        if(!isSupportMethod(METHOD_NAME_ACCOUNT_TYPE)){
            return TPFDefine.ACCOUNT_UNSUPPORT;
        }else if(!TPFLogin.getInstance().isLogin()){
            return TPFDefine.ACCOUNT_DEFAULT;
        }
        return mFacade.getAccountType();
    }
/**
 * 获取用户信息
 */
    
    public void getUserInfo() {
        // Returns nothing, so callers learn the result only through the facade's own reporting,
        // and they cannot tell that the call was skipped when unsupported.
        if (!isSupportMethod(METHOD_NAME_GETUSERINFO)) {
            return;
        }
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.getUserInfo();
            }
        });
    }

/**
 * 实名验证
 */
    
    public void realNameVerify(final TPFSdkInfo tpfSdkInfo) {
        if (!isSupportMethod(METHOD_NAME_REALNAME_VERIFY)) {
            return;
        }
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Gated by the realNameVerify name but calls the facade's realNameRegister.
                mFacade.realNameRegister(tpfSdkInfo);
            }

        });
    }

/**
 * 进入官方社区
 */
    
    public void jumpToCommunity() {
        if (!isSupportMethod(METHOD_NAME_OPEN_COMMUNITY)) {
            return;
        }
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.jumpToCommunity();
            }

        });
    }

    
    public void jumpToUpdate(final TPFSdkInfo tpfSdkInfo) {
        if (!isSupportMethod(METHOD_NAME_JUMP_TO_UPDATE)) {
            return;
        }
        // Unlike TPFUpdate.jumpToUpdate, this variant posts to the main thread and is gated by the
        // user facade's METHOD_NAME_JUMP_TO_UPDATE.
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.jumpToUpdate(tpfSdkInfo);
            }
        });
    }


/**
 * 提交游戏扩展数据
 */
    
    public void submitExtraData(final TPFSdkInfo tpfSdkInfo) {
        // Skipped silently when unsupported; nothing tells the caller that the data was not
        // submitted.
        if (!isSupportMethod(METHOD_NAME_SUBMITEXTRADATA)) {
            return;
        }
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.submitExtraData(tpfSdkInfo);
            }

        });
    }


/**
 * 查询防沉迷信息
 */
    
    public void queryAntiAddiction(final TPFSdkInfo tpfSdkInfo) {
        if (!isSupportMethod(METHOD_NAME_QUERYANTIADDICTION)) {
            return;
        }
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.queryAntiAddiction(tpfSdkInfo);
            }

        });
    }

    
    public void verifyCode(final TPFSdkInfo tpfSdkInfo) {
        // Forwards synchronously on the caller's thread, not through the main-thread runner.
        if (isSupportMethod(METHOD_NAME_VERIFY_CODE)) {
            mFacade.verifyCode(tpfSdkInfo);
        }
    }


    /**
     * 分享接口
     * @param activity 当前所在的activity
     * @param tpfSdkInfo 分享的配置
     */

    
    public void share(final Activity activity,final TPFSdkInfo tpfSdkInfo) {
        if (!isSupportMethod(METHOD_NAME_SHARE)) {
            return;
        }
        // The activity is captured by the posted Runnable and only used once the task runs on the
        // main thread.
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.share(activity,tpfSdkInfo);
            }
        });
    }

    /**
     * 显示账号中心
     */
    
    public boolean showAccountCenter() {
        // Returns false only when the account center is unsupported; true means the call was
        // queued.
        if (!isSupportMethod(METHOD_NAME_SHOWACCOUNTCENTER)) {
            return false;
        }
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.showAccountCenter();
            }
        });
        return true;
    }

    /**
     * 跳转到用户中心
     */
    public void openUserCenter() {
        if (!isSupportMethod(METHOD_NAME_OPEN_USER_CENTER)) {
            return;
        }
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.openUserCenter();
            }
        });
    }

    /**
     * 判断游戏是否是通过游戏中心启动
     * @return 是否是通过游戏中心启动，true:是，false:否
     */
    public boolean isFromGameCenter() {
        // Checks only that a facade is present, without isSupportMethod, and answers false when
        // there is none.
        if (mFacade != null) {
            return mFacade.isFromGameCenter();
        }else {
            return false;
        }
    }

    /**
     * 跳转到游戏中心
     */
    public void openGameCenter() {
        // Like isFromGameCenter, the only gate here is a non-null facade.
        if (mFacade == null) {
            return;
        }
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.openGameCenter();
            }
        });
    }

    
    public void openCustomService(final String businessNo) {
        if (!isSupportMethod(METHOD_NAME_OPEN_CUSTOM_SERVICE)) {
            return;
        }
        // businessNo is captured and passed through unchanged when the task runs.
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.openCustomService(businessNo);
            }

        });
    }
/**
 * 进入App评价页面
 */
    
    public void reviewApp() {
        if (!isSupportMethod(METHOD_NAME_REVIEW_APP)) {
            return;
        }
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.reviewApp();
            }
        });
    }

/**
 * 判断用户是否可登录
 *
 * @return
 */
    public boolean isCanLogin() {
        // Returns true only in the TPFLogin.NOT_LOGIN state, and in that case starts login
        // tracking before returning, so calling it merely to test the state still starts tracking.
        int loginState = TPFLogin.getInstance().getLoginState();
        TPFLog.d(TAG, "loginState=" + loginState);
        if (loginState == TPFLogin.NOT_LOGIN) {
            TPFLogin.getInstance().startLoginTrack();
            return true;
        }else {
            TPFLog.d(TAG, "loginState already login");
            return false;
        }
    }
/**
 * 弹出提示退出的对话框
 *
 */
    private void showExitDialog() {
        // Must run on the main thread, which exit guarantees by posting; the builder uses the
        // SDK's context.
        AlertDialog.Builder builder = new AlertDialog.Builder(TPFSdk.getInstance().getContext());
        // Not cancelable, so back presses and outside taps cannot close it without one of the two
        // buttons reporting an exit result.
        builder.setCancelable(false);
        builder.setMessage("确定退出游戏?");
        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirm reports exit code 33 with an empty message; cancel reports 34
                        // with a message.
                        TPFSdk.getInstance().onExitResult(33, "", null);
                    }
                }
        );

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TPFSdk.getInstance().onExitResult(34, "取消", null);
                    }
                }
        );
        builder.show();
    }

    
    public  boolean getOAID() {
        // Returns the facade's boolean, or false when no facade is set; not gated by
        // isSupportMethod.
        if(mFacade!=null){
            return mFacade.getOAID();
        }
        return false;
    }

    
    public String getFusionChannelId() {
        // Returns null when unsupported, so callers must handle a null channel id.
        if (!isSupportMethod(METHOD_NAME_GET_FUSION_CHANNEL_ID)) {
            return null;
        }
        return mFacade.getFusionChannelId();
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_USER;
    }
}
