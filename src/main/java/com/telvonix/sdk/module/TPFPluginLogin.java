/*
 * Chooses between two login facades, a one-key login and a TapTap login, both fetched from
 * FacadeManager in init. Callers pick one by integer type (0 for one-key, 1 for TapTap), or by the
 * TAPTAP and ONEKEY strings for isSupportMethod. A facade left null by init turns its guarded
 * calls into no-ops. logout, isLogin and update reach only the TapTap facade, and bindAccount
 * reaches only the one-key facade.
 */
package com.telvonix.sdk.module;

import android.app.Activity;

import com.telvonix.sdk.FacadeManager;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IPluginLogin;
import com.telvonix.sdk.util.TPFLog;

@SuppressWarnings("unused")
public final class TPFPluginLogin extends TPFAbsModule<IPluginLogin> {
    private static volatile TPFPluginLogin instance;

    private TPFPluginLogin() {
    }

    public static TPFPluginLogin getInstance() {
        if (instance == null) {
            synchronized (TPFPluginLogin.class) {
                if (instance == null) {
                    instance = new TPFPluginLogin();
                }
            }
        }
        return instance;
    }

    @Override
    protected int getType() {
        return 0;
    }

    /**
     * Both are null until init runs, and stay null if FacadeManager has no facade for that type.
     */
    private IPluginLogin oneKeyLogin;
    private IPluginLogin taptapLogin;

    @Override
    public void init() {
        oneKeyLogin = (IPluginLogin) FacadeManager.getInstance().getFacade(TPFDefine.FACADE_TYPE_PLUGIN_LOGIN);
        taptapLogin = (IPluginLogin) FacadeManager.getInstance().getFacade(TPFDefine.FACADE_TYPE_PLUGIN_LOGIN_BY_TAPTAP);
    }

    public static final String TAPTAP = "TAPTAP";
    public static final String ONEKEY = "ONE_KEY_LOGIN";

    @Override
    public boolean isSupportMethod(String method) {
        // Any string other than TAPTAP or ONEKEY yields false, including null, since equals is
        // called on the constant.
        boolean isSupport = false;
        if(TAPTAP.equals(method)){
            isSupport = taptapLogin != null;
        }else if(ONEKEY.equals(method)){
            isSupport = oneKeyLogin != null;
        }
        return isSupport;
    }

    /**
     * The method string is ignored; this overload always tries the one-key login.
     */
    @Deprecated
    public void login(String method) {
        oneKeyLogin();
    }

    public void login(int loginType) {
        TPFLog.d(TAG, "login: " + loginType);
        // Types other than 0 and 1 only log an error; for example, login(2) does nothing.
        switch (loginType) {
            case 0:
                oneKeyLogin();
                break;
            case 1:
                taptapLogin();
                break;
            default:
                TPFLog.e(TAG, "not support login method");
                break;
        }
    }

    private void oneKeyLogin() {
        if (oneKeyLogin != null) {
            oneKeyLogin.login();
        }
    }

    private void taptapLogin() {
        if (taptapLogin != null) {
            taptapLogin.login();
        }
    }

    /**
     * 登录回调处理
     */
    public void loginCallback(TPFSdkInfo info, int type) {
        // The facade for the type is used directly with no null check, so init must have supplied
        // it before a callback arrives. Other types are ignored.
        switch (type) {
            case 0:
                oneKeyLogin.onLoginCallback(info);
                break;
            case 1:
                taptapLogin.onLoginCallback(info);
                break;
            default:
                break;
        }
    }

    public void logout(){

        if(taptapLogin != null){
            taptapLogin.logout();
        }
    }

    public void bindAccount(Activity activity, TPFSdkInfo info){

        if(oneKeyLogin != null) {
            oneKeyLogin.bindAccount(activity,info);
        }
    }

    /**
     *  检测是否登录
     */
    public boolean isLogin(int loginType){
        boolean isLogin = false;
        // Only type 1 is answered. Type 0 and every other value log a warning and report false.
        switch (loginType) {
            case 1:
                if (taptapLogin != null) {
                    isLogin = taptapLogin.isLogin();
                }
                break;
            default:
                TPFLog.w(TAG, "not support loginType");
                break;
        }
        return isLogin;
    }

    public void update(){
        if (taptapLogin != null) {
            taptapLogin.update();
        }
    }

}
