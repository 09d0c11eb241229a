/*
 * Activity that exposes Java methods for the Unity game to call and routes them into the TPF SDK
 * modules. Analytics calls wrap their arguments in TPFSdkInfo for TPFAnalytics. Plugin calls go
 * through TPFPluginMgr with optional Handler callbacks, which carry the plugin's string reply back
 * to TPFSdk.onInternalCallback under the caller's token. Other features delegate to TPFUnitySdk or
 * TPFFusionPlatform.
 */
package com.telvonix.sdk.unity;

import android.os.Handler;
import android.os.Message;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.listen.IOaidUpdater;
import com.telvonix.sdk.module.TPFAnalytics;
import com.telvonix.sdk.module.TPFDeviceId;
import com.telvonix.sdk.module.TPFFusionPlatform;
import com.telvonix.sdk.module.TPFOaid;
import com.telvonix.sdk.module.TPFPlatform;
import com.telvonix.sdk.module.TPFPluginMgr;
import com.telvonix.sdk.util.TPFLog;

import org.json.JSONException;
import org.json.JSONObject;

public class TPFUnityContext extends GameActivity {

    private static final String TAG = "TPFUnityContext";

    /**
     * 获取设备唯一ID
     */
    public String readDeviceIdentify() {
        return TPFDeviceId.getInstance().getDeviceId();
    }

    public boolean getUserInfo() {
        return true;
    }

    public boolean login() {
        return true;
    }

    public boolean pay(String paramString) {
        return true;
    }

    public boolean loginCustom(String paramString) {
        return true;
    }

    public boolean loginCallback(String paramString) {
        return true;
    }

    public boolean logout() {
        return true;
    }

    public boolean exit() {
        return true;
    }

    public boolean submitExtraData(String paramString) {
        return true;
    }

    /**
     * Only the enter_game event does work: it reads userId from the JSON and returns the analytics
     * login result. Every other event, and any JSON parse failure, returns true.
     */
    public boolean customEvent(String event, String value, String strJSONData) {
        try {
            boolean flag = true;
            if ("enter_game".equals(event)) {
                flag = loginAnalytics(new JSONObject(strJSONData).getString("userId"));
            }
            return flag;
        } catch (JSONException e) {
            e.printStackTrace();
            return true;
        }
    }

    public boolean pay(double paramDouble, int buyNum) {
        // The cast applies before the multiply by 100, so the fraction is dropped: 1.5 gives
        // (int)6.0 = 6 and then 600, while 1.2 gives (int)5.4 = 5 and then 500.
        int amount = (int) (paramDouble * 2.0D + 3.0D) * 100;
        try {
            JSONObject extra = new JSONObject();
            extra.put("BuyNum", buyNum);
            extra.put("Amount", amount);
            TPFSdkInfo data = new TPFSdkInfo();
            data.put("Extra", extra);
            TPFAnalytics.getInstance().pay(data);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns true whether or not building the JSON failed.
        return true;
    }

    public boolean registerAnalytics(String paramString1, String account, boolean paramBoolean) {
        TPFSdkInfo data = new TPFSdkInfo();
        data.put("Account", account);
        // Only the second argument is sent, as the account.
        return TPFAnalytics.getInstance().register(data);
    }

    /**
     * Used by customEvent for enter_game, and returns TPFAnalytics.login's own result.
     */
    public boolean loginAnalytics(String account) {
        TPFSdkInfo data = new TPFSdkInfo();
        data.put("Account", account);
        return TPFAnalytics.getInstance().login(data);
    }

    /**
     * The channel ID comes from TPFUnitySdk, while the sub-channel ID below comes from TPFSdk.
     */
    public String getChannelID() {
        return TPFUnitySdk.getInstance().getChannelId();
    }

    public String getSubChannelID() {
        return TPFSdk.getInstance().getSubChannelID();
    }

    /**
     * gid goes under Id and xcxId under Path, and the JSON text is passed with type 2 to
     * TPFUnitySdk; a put failure still sends whatever was built.
     */
    public boolean launchMiniProgram(String gid, String xcxId) {
        JSONObject data = new JSONObject();
        try {
            data.put("Id",gid);
            data.put("Path",xcxId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return TPFUnitySdk.getInstance().openMiniProgram(2,data.toString());
    }

    /**
     * Always passes true to TPFUnitySdk.
     */
    public void onAgreePrivacy(){
        TPFUnitySdk.getInstance().onUserProtocol(true);
    }

    /**
     * The OAID is delivered asynchronously through TPFSdk.onCommonResult under
     * CommonEventKey_Oaid, not as a return value.
     */
    public void getOAID() {
        TPFOaid.getInstance().getOAID(new IOaidUpdater() {
            @Override
            public void onOaidUpdate(String oaid) {
                TPFSdkInfo info = new TPFSdkInfo();
                info.put("oaid",oaid);
                TPFSdk.getInstance().onCommonResult(0,"success","CommonEventKey_Oaid",info);
            }
        });
    }

    public boolean download(String url) {
        return TPFUnitySdk.getInstance().download(url);
    }

    public boolean pauseDownload(String url) {
        return TPFUnitySdk.getInstance().pauseDownload(url);
    }

    public boolean installApk(String url) {
        return TPFUnitySdk.getInstance().installApk(url);
    }

    public boolean scanQRCode(String contactServiceInfo) {
        return TPFUnitySdk.getInstance().scanQRCode(contactServiceInfo);
    }
    /**
     * Moves the SdkExtra value to the Extra key and removes SdkExtra, then hands the order to the
     * fusion platform under the Ali platform ID; always returns true.
     */
    public boolean pluginPayAli(String orderInfo){
        TPFSdkInfo order = new TPFSdkInfo(orderInfo);
        order.put("Extra",order.getString("SdkExtra"));
        order.remove("SdkExtra");
        TPFLog.d(TAG,"pluginPayAli="+order);
        TPFFusionPlatform.getInstance().onCreateOrderSuccess(TPFPlatform.PLATFORM_ID_ALI,order);
        return true;
    }
    /**
     * Same key move as pluginPayAli, but the order goes to the WeChat platform ID.
     */
    public boolean pluginPayWechat(String orderInfo){
        TPFSdkInfo order = new TPFSdkInfo(orderInfo);
        order.put("Extra",order.getString("SdkExtra"));
        order.remove("SdkExtra");
        TPFLog.d(TAG,"pluginPayWechat="+order);
        TPFFusionPlatform.getInstance().onCreateOrderSuccess(TPFPlatform.PLATFORM_ID_WECHAT,order);
        return true;
    }

    /**
     * 调用插件命令获取插件返回的结果
     */
    public String callPluginCmd(String pluginName,String cmd,String param){
        TPFLog.d(TAG,"callPluginCmd: "+pluginName+", cmd: "+cmd+", param: "+param);
        // No callback is passed, so only the returned string carries the plugin's answer.
        return TPFPluginMgr.getInstance().runPluginCmd(this,pluginName,cmd,param,null);
    }


    /**
     * 注册插件消息回调
     * @param notification 通知类型
     * @param callbackToken 回调标识，为null时不注册回调
     * @return 是否注册成功
     */
    public boolean registerPluginNotification(String pluginName,String notification,final String callbackToken){
        TPFLog.d(TAG,"registerPluginNotification: "+pluginName+", notification: "+notification+", callback:"+callbackToken);
        Handler.Callback cb = null;
        // A null token leaves cb null, so the plugin manager gets no handler for this
        // notification.
        if(callbackToken!=null){
            cb = new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // msg.obj must be a String, or this cast throws ClassCastException.
                    String s = (String) msg.obj;
                    TPFSdk.getInstance().onInternalCallback(callbackToken,s);
                    return true;
                }
            };
        }
        return TPFPluginMgr.getInstance().registerPluginNotification(pluginName,notification,cb);
    }

    /**
     * 调用插件命令获取插件返回的结果
     */
    public String callPluginCmd(String pluginName,String cmd,String param,final String callbackToken){
        TPFLog.d(TAG,"callPluginCmd: "+pluginName+", cmd: "+cmd+", param: "+param+", callbackToken: "+callbackToken);
        // Unlike registerPluginNotification, this always builds a callback, even for a null token.
        Handler.Callback cb = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                String s = (String) msg.obj;
                TPFSdk.getInstance().onInternalCallback(callbackToken,s);
                return true;
            }
        };
        return TPFPluginMgr.getInstance().runPluginCmd(this,pluginName,cmd,param,cb);
    }

    /**
     * 返回当前对象
     */
    public Object getTPFPluginMgr(String pluginName){
        // Ignores pluginName and always returns this activity.
        return this;
    }

}
