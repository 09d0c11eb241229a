/*
 * Connects the game's account calls, made through BaseAccountAgent, to TPFUnitySdk. init registers
 * one composite SYListener with the SDK on the UI thread, and the SDK's login and logout callbacks
 * become sendLogin, sendLogout or sendLoginFail. callLogin starts a login at once when the SDK
 * holds no token. When a token is present it logs out first and sets shouldLogin, so that the
 * logout callback then starts the login. shouldLogin is the only state these paths share. Activity
 * lifecycle events reach the SDK through getLifeCycleCallback, which also unregisters the network
 * receiver on destroy.
 */
package com.renvitix.sdk.agent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import com.renvitix.sdk.agent.Listeners.AdResultListener;
import com.renvitix.sdk.agent.Listeners.CommonResultListener;
import com.renvitix.sdk.agent.Listeners.ExitGameListener;
import com.renvitix.sdk.agent.Listeners.LoginListener;
import com.renvitix.sdk.agent.Listeners.LogoutListener;
import com.renvitix.sdk.agent.Listeners.PayResultListener;
import com.renvitix.sdk.agent.Listeners.QueryRealNameListener;
import com.renvitix.sdk.agent.Listeners.SYListener;
import com.dallania.sdkbridge.LifeCycleCallback;
import com.dallania.sdkbridge.account.BaseAccountAgent;
import com.dallania.sdkbridge.util.LogUtil;
import com.telvonix.sdk.unity.TPFUnitySdk;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class ShangYouAccountAgent extends BaseAccountAgent {
    /**
     * Set only inside init, so getInstance returns null until init has run, and after several init
     * calls it returns the agent from the latest call.
     */
    private static ShangYouAccountAgent _instance = null;
    String TAG = "ShangYouAccount";
    String token;
    String uid;
    String loginExtra;
    boolean isNewToken;
    boolean isLogin = false;
    /**
     * Set by callLogin when a session already exists. Both logout paths, the LogoutSuccess code on
     * OnLoginResult and the OnLogoutResult event, call login() once and then clear the flag, so
     * one switch starts exactly one new login.
     */
    boolean shouldLogin = false;
    public static ShangYouAccountAgent getInstance() {
        return _instance;
    }

    BroadcastReceiver netReceiver;
    /**
     * Registers a receiver for CONNECTIVITY_ACTION on the current Unity activity; the receiver
     * only logs whether a network is connected. Each call registers a new receiver, and only the
     * latest one is kept in netReceiver for onDestroy to unregister.
     */
    private void initReceiver() {
        netReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean isConnected = NetUtils.isConnected(context);
                LogUtil.Log("netReceiver ",
                        "onReceive: 网络状态发生变化,当前是否有网络：" + isConnected);
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        UnityPlayer.currentActivity.registerReceiver(netReceiver, intentFilter);
    }

    @Override
    public void init(String openId) {

        LogUtil.Log("test", "AccountInit");
        _instance = this;

        // All sub-listeners go into this single SYListener, which is the only callback object
        // handed to the SDK below. The two anonymous sub-listeners check the event name first and
        // return for any other event.
        SYListener listener = new SYListener()  ;

        listener.AddSubListener(new AdResultListener()) ;
        listener.AddSubListener(new CommonResultListener()) ;
        listener.AddSubListener(new ExitGameListener()) ;
        listener.AddSubListener(new LoginListener() {
            @Override
            public void sendCallback(String event, String data) {
                if (!event.equals(SYConstants.OnLoginResult)) {
                    return;
                }

                LogUtil.Log(TAG, "sendCallback: " + event +"," +data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // ErrorCode arrives as a string and is parsed to an int. For example,
                    // {"ErrorCode":"4","Extra":{...}} takes the LoginSuccess branch and sends the
                    // JSON text of Extra to the game.
                    int errorCode = Integer.parseInt(jsonObject.getString(SYConstants.ErrorCode));
                    if (errorCode == SYErrorCode.LoginSuccess.getValue()) {
                        JSONObject extra = jsonObject.getJSONObject(SYConstants.Extra);

                        sendLogin(extra.toString());
                    }
                    //登出成功，错误码为8
                    else if(errorCode == SYErrorCode.LogoutSuccess.getValue()){
                        LogUtil.Log(TAG, "LogoutSuccess: " + event +"," +data);
                        sendLogout("");
                        if(shouldLogin){
                            TPFUnitySdk.getInstance().login();
                            shouldLogin = false;
                        }
                    } else if(errorCode == SYErrorCode.LogoutFail.getValue()){
                        Log.i(TAG,"LogoutFail, errorCode: " + errorCode);
                    }
                    else if(errorCode == SYErrorCode.LoginFail.getValue() || errorCode == SYErrorCode.LoginTimeout.getValue() || errorCode == SYErrorCode.CancelLogin.getValue()){
                        Log.i(TAG,"login fail, errorCore:" + errorCode);
                        sendLoginFail(Integer.toString(errorCode));
                    }
                    else{
                        Log.i(TAG,"LogoutFail: "  + errorCode);
                        sendLoginFail(Integer.toString(errorCode));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Handles logouts that arrive as their own event; the payload is logged but never parsed.
        listener.AddSubListener(new LogoutListener() {
            @Override
            public void sendCallback(String event, String data) {
                if (!event.equals(SYConstants.OnLogoutResult)) {
                    return;
                }
                LogUtil.Log(TAG, "LogoutSuccess 1: " + event +"," +data);
                sendLogout("");
                if(shouldLogin){
                    TPFUnitySdk.getInstance().login();
                    shouldLogin = false;
                }
            }
        });
        listener.AddSubListener(new PayResultListener()) ;

        listener.AddSubListener(new QueryRealNameListener()) ;

        // SDK setup runs on the UI thread in this order: onCreate with the current activity, then
        // onUserProtocol(true), then registration of the listener. sendSdkInitSuccess below is not
        // part of this Runnable, so the game may be told that init succeeded before these steps
        // have run.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TPFUnitySdk.getInstance().onCreate(UnityPlayer.currentActivity);
                TPFUnitySdk.getInstance().onUserProtocol(true);
                TPFUnitySdk.getInstance().addCallback(listener);
            }
        });

        initReceiver();
        sendSdkInitSuccess("");
    }

    @Override
    public void callLogin(String openId) {
        LogUtil.LogError(TAG, "callLogin" + openId);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The second test can hold only when getToken() returns null, so a login starts
                // only when the SDK has no token. Any token, even an empty string, takes the
                // logout-then-login path.
                if (TPFUnitySdk.getInstance().getToken() == null && TextUtils.isEmpty(TPFUnitySdk.getInstance().getToken())) {
                    TPFUnitySdk.getInstance().login();
                } else {
                    //已经登录了，先退出，然后退出后触发登录
                    TPFUnitySdk.getInstance().logout();
                    // The next logout callback reads this flag and starts the login.
                    shouldLogin = true;
                }
            }
        });
    }

    @Override
    public void callLogout(String openId) {
        LogUtil.LogError(TAG, "callLogout" + openId);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The result comes back later through the listener, as OnLogoutResult or as code 8
                // or 9 on OnLoginResult. shouldLogin is not set here, so no login follows.
                TPFUnitySdk.getInstance().logout();
            }
        });
    }

    @Override
    protected LifeCycleCallback getLifeCycleCallback() {
        // Each call returns a new callback object, and every method passes its event to the
        // TPFUnitySdk method of the same name.
        return new LifeCycleCallback() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                TPFUnitySdk.getInstance().onConfigurationChanged(newConfig);
            }

            @Override
            public void onResume() {
                // The activity is told its window has focus before the SDK's onResume runs.
                UnityPlayer.currentActivity.onWindowFocusChanged(true);
                TPFUnitySdk.getInstance().onResume();
            }

            @Override
            public void onStart() {
                TPFUnitySdk.getInstance().onStart();
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                TPFUnitySdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
            }

            @Override
            public void onPause() {
                TPFUnitySdk.getInstance().onPause();
            }

            @Override
            public void onStop() {
                TPFUnitySdk.getInstance().onStop();
            }

            @Override
            public void onRestart() {
                TPFUnitySdk.getInstance().onRestart();
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                TPFUnitySdk.getInstance().onActivityResult(requestCode, resultCode, data);
            }

            @Override
            public void onNewIntent(Intent intent) {
                TPFUnitySdk.getInstance().onNewIntent(intent);
            }

            @Override
            public void dispatchTouchEvent(MotionEvent ev) {
                TPFUnitySdk.getInstance().dispatchTouchEvent(ev);
            }

            @Override
            public void onDestroy() {
                // The SDK is told first. Then the receiver is unregistered and the field is set to
                // null, so a second onDestroy skips the unregister.
                TPFUnitySdk.getInstance().onDestroy();
                if (netReceiver != null) {
                    UnityPlayer.currentActivity.unregisterReceiver(netReceiver);
                    netReceiver = null;
                }
            }
        };
    }

    @Override
    public void callSwitchUser(String s) {
        LogUtil.LogError(TAG, "callSwitchUser" + s);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void callVisitorBindAccount(String s) {
        LogUtil.LogError(TAG, "callVisitorBindAccount" + s);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
