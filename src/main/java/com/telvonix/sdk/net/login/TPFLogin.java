/*
 * Keeps the process-wide login session and routes channel authorization and real-name checks to
 * the right request. channelAuth reads tpf_login_mode and the official flag, then either answers
 * at once or picks the proxy or legacy request. Those requests' callbacks write the user id, token
 * and channel uid back through the setters here. Real-name results return through
 * onRealNameSuccess and onRealNameFailure, which either report to the game or schedule the minor
 * notice dialog on the main thread. clearLoginInfo resets the session fields and cancels any
 * pending notice.
 */
package com.telvonix.sdk.net.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.bean.GameInfo;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.constant.TPFUrl;
import com.telvonix.sdk.module.TPFEventAgent;
import com.telvonix.sdk.module.TPFPay;
import com.telvonix.sdk.util.TPFDevice;
import com.telvonix.sdk.util.TPFLog;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录相关的服务类，方便登录相关的各类操作
 */
public class TPFLogin {
    private TPFLogin() {
    }

    private static volatile TPFLogin sInstance;

    /**
     * Double-checked locking on the volatile field creates the single instance lazily.
     */
    public static TPFLogin getInstance() {
        if (sInstance == null) {
            synchronized (TPFLogin.class) {
                if (sInstance == null) {
                    sInstance = new TPFLogin();
                }
            }
        }
        return sInstance;
    }

    private void trackLogin(int scope, String operation, int opCode) {
        // Every tracking call here passes the same fixed trailing arguments; only the scope,
        // operation and code vary.
        TPFEventAgent.loginTrack(scope, true, operation, opCode, "0", "");
    }

    public static final int NOT_LOGIN = 0;
    public static final int LOGIN_SUCCESS = 1;

    /**
     * Login trace id, set by startLoginTrack and sent as extra by both channel auth requests.
     */
    public static String sLogId;

    /**
     * Only LOGIN_SUCCESS makes isLogin true; setLoginState stores any int without checking it.
     */
    private final AtomicInteger loginState = new AtomicInteger(NOT_LOGIN);

    /**
     * 未成年提示处理，负责防沉迷弹窗
     */
    private final RealNameHandler handler = new RealNameHandler(Looper.getMainLooper());

    /**
     * 登录授权返回的 data.id
     */
    private volatile String userId = TPFDevice.getUniqueDeviceId(true);

    /**
     * 登录授权返回的 data.token
     */
    private volatile String token;

    /**
     * Channel Uid，在登录时返回的channelUid
     */
    private volatile String channelUid;

    /**
     * Set and read only through its accessors, and reset to null by clearLoginInfo.
     */
    private volatile String bearerToken;

    /**
     * 保存游戏传递的角色相关的信息
     */
    private final GameInfo gameInfo = new GameInfo();

    /**
     * 提交角色信息时，保存一份
     *
     * @param gameInfo 角色信息
     */
    public void setGameInfo(final TPFSdkInfo gameInfo) {
        // Each field passes its current value as the fallback, so a partial update leaves the
        // other fields unchanged; RegionId and ServerName map onto zoneId and zoneName.
        this.gameInfo.roleId = gameInfo.getString("RoleId", this.gameInfo.roleId);
        this.gameInfo.roleName = gameInfo.getString("RoleName", this.gameInfo.roleName);
        this.gameInfo.roleLevel = gameInfo.getString("RoleLevel", this.gameInfo.roleLevel);
        this.gameInfo.zoneId = gameInfo.getString("RegionId", this.gameInfo.zoneId);
        this.gameInfo.zoneName = gameInfo.getString("ServerName", this.gameInfo.zoneName);
    }

    /**
     * 使用渠道登录
     *
     * @param loginData 登录数据组成的json串
     */
    public void channelAuth(final String loginData) {
        TPFLog.d("TPFLogin", "channelAuth,data：" + loginData);
        trackLogin(TPFDefine.LOGIN_TRACK_CHANNEL_LOGIN, TPFDefine.LOGIN_SCENE_CHANNEL_LOGIN, TPFDefine.LOGIN_TRACK_CHANNEL_LOGIN);
        // -1 marks a direct call from the game; the legacy callback routes that mode to TPFUser
        // instead of TPFPluginLogin.
        channelAuth(new TPFSdkInfo(loginData), -1);
    }

    /**
     * 请求授权，此方法只负责请求授权
     *
     * @param loginData 渠道授权成功返回的数据
     * @param loginMode 登录方式
     */
    public void channelAuth(TPFSdkInfo loginData, int loginMode) {
        // 只允许官服使用登录中台
        int loginWrapConfig = TPFSdk.getInstance().getTpfConfig().getInt("tpf_login_mode", 0);
        TPFLog.d("TPFLogin", "channelAuth,mode:" + loginWrapConfig);
        // 配置登录中台但非官服，直接返回渠道登录结果
        if (loginWrapConfig == 2 && !TPFSdk.getInstance().isOfficial()) {
            // Mode 2 on a non-official build skips the server and passes the channel data straight
            // back as result 4.
            TPFSdk.getInstance().onLoginResult(4, "success", loginData);
            return;
        }
        // Tracking happens only when a request is really sent. Mode 0, or any official build, uses
        // the proxy request; otherwise the legacy one is used, for example mode 1 on a
        // non-official build.
        trackLogin(TPFDefine.LOGIN_TRACK_CHANNEL_AUTH, TPFDefine.LOGIN_SCENE_CHANNEL_LOGIN, TPFDefine.LOGIN_TRACK_CHANNEL_AUTH);

        // 非 0 模式且非官服时使用旧版授权接口
        (loginWrapConfig == 0 || TPFSdk.getInstance().isOfficial() ?
                new ProxyChannelAuthRequest(loginData, loginMode) : new LegacyChannelAuthRequest(loginData, loginMode)).post();
    }

    /**
     * 通过判断拦截器type，来处理实名认证结果， 回调给游戏
     */
    void onRealNameSuccess(TPFSdkInfo interceptorInfo, int code, String msg, JSONObject msgJson) {
        // Anti-addiction interceptors only schedule the notice dialog; other interceptors report
        // the identity data to the game.
        if (interceptorInfo.contains("tpf_channel_anti_addict")) {
            try {
                // overS is treated as minutes, so 30 gives a delay of 1,800,000 ms. A negative
                // value schedules nothing, and a missing data or overS is logged and skips
                // scheduling.
                int leftTime = msgJson.getJSONObject("data").getInt("overS");
                if (leftTime >= 0) {
                    handler.sendEmptyMessageDelayed(31001, leftTime * 60 * 1000);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject dataJ = msgJson.getJSONObject("data");
                JSONObject outInfo = new JSONObject();
                // Server keys are renamed to capitalized ones; a missing age becomes -1 and other
                // missing fields become empty strings.
                outInfo.put("Age", dataJ.optString("age", "-1"));
                outInfo.put("Status", dataJ.optString("status"));
                outInfo.put("RealName", dataJ.optString("realName"));
                outInfo.put("IdCard", dataJ.optString("idCard"));
                outInfo.put("CardType", dataJ.optString("cardType"));
                outInfo.put("LeftTime", dataJ.optString("overS"));
                // The same JSON is stored for payment use before the game is told.
                TPFPay.getInstance().setRealNameInfo(outInfo.toString());
                TPFSdk.getInstance().onRealNameVerifyEx(code, msg, null, outInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 未成年
     */
    private static final class RealNameHandler extends Handler {
        public RealNameHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Shows the dialog for any message it receives, on the main looper and with the SDK
            // context.
            AlertDialog.Builder builder = new AlertDialog.Builder(TPFSdk.getInstance().getContext());
            builder.setTitle("提示");
            builder.setMessage("您的认证结果为未成年，根据国家新闻出版署《关于进一步严格管理 切实防止未成年人沉迷网络游戏的通知》规定，将为您开启未成年防沉迷系统。在防沉迷系统保护下，未成年玩家只能在周五、周六、周日和法定节假日每日20时至21时进行游戏。");
            builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Acknowledging the notice reports a logout with code 8; the dialog is not
                    // cancelable, so this button is the only way to close it.
                    TPFSdk.getInstance().onLogoutResult(8, "success", null);
                }
            });
            builder.setCancelable(false);
            builder.show();
        }
    }

    /**
     * 请求实名认证信息
     *
     * @param info 实名认证参数
     */
    public void checkRealName(TPFSdkInfo info) {
        TPFLog.d("TPFLogin", "checkRealName:" + info.toJson());
        int mode = TPFSdk.getInstance().getTpfConfig().getInt("tpf_login_mode", 0);
        // Mode 2 skips the network: the extra JSON is relabelled and reported as 10062 at once,
        // and a non-JSON extra is only logged, with nothing reported.
        if (mode == 2) {
            try {
                JSONObject jo = new JSONObject(info.getString("extra"));
                jo.put("Age", jo.optString("age"));
                jo.put("Status", jo.optString("status"));
                jo.remove("age");
                jo.remove("status");
                TPFSdk.getInstance().onRealNameVerifyEx(10062, "success", null, jo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        // Mode 0 gives NEW_TPF_PROXY/httpForward/login/channel/identityS; any other mode gives
        // TPF_LOGIN_AUTH/channel/identityS.
        String url = mode == 0 ? TPFUrl.Host.NEW_TPF_PROXY + "/httpForward" : TPFUrl.Host.TPF_LOGIN_AUTH;
        url += mode == 0 ? "/login/channel/identityS" : "/channel/identityS";
        new RealNameRequest(info, url).post();
    }

    /**
     * 清理登录信息
     */
    public void clearLoginInfo() {
        // userId falls back to the device id rather than null, the same as its initial value.
        userId = TPFDevice.getUniqueDeviceId(true);
        token = null;
        bearerToken = null;
        channelUid = null;
        loginState.set(NOT_LOGIN);
        // Drops a pending notice so it cannot appear after the session is cleared.
        handler.removeMessages(31001);
    }

    /**
     * @return bearerToken
     */
    public String getBearerToken() {
        return bearerToken;
    }

    /**
     * @return channelUid
     */
    public String getChannelUid() {
        return channelUid;
    }

    /**
     * @return 保存的角色信息
     */
    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public int getLoginState() {
        return loginState.get();
    }

    /**
     * @return 登录授权返回的 data.token
     */
    public String getToken() {
        return token;
    }

    /**
     * @return 登录授权返回的 data.id
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 判断是否已经登录成功(通过用户态验证)
     *
     * @return 用户登录状态
     */
    public boolean isLogin() {
        return loginState.get() == LOGIN_SUCCESS;
    }

    /**
     * 设置bearer token
     *
     * @param bearerToken bearer token
     */
    public void setBearerToken(String bearerToken) {
        this.bearerToken = bearerToken;
    }

    /**
     * 设置渠道Uid
     *
     * @param channelUid 渠道Uid
     */
    public void setChannelUid(String channelUid) {
        this.channelUid = channelUid;
    }

    public void setLoginState(int loginState) {
        this.loginState.set(loginState);
    }

    /**
     * 设置token
     *
     * @param token 登录token
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 设置用户ID
     *
     * @param userId 用户ID
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 登录开始
     */
    public void startLoginTrack() {
        // A new id for each login attempt, taken from the current time in milliseconds and sent
        // with later auth requests.
        sLogId = Long.toString(System.currentTimeMillis());
        trackLogin(TPFDefine.LOGIN_TRACK_START, TPFDefine.LOGIN_SCENE_BEGIN, TPFDefine.LOGIN_START);
    }


    /**
     * 实名认证
     *
     * @param info 拦截器信息
     * @param code 错误码
     * @param msg  消息
     */

    void onRealNameFailure(TPFSdkInfo info, int code, String msg) {
        if (info.contains("tpf_channel_anti_addict")) {
            // A failed check under the anti-addiction interceptor shows the notice at once, with
            // no delay.
            handler.sendEmptyMessageDelayed(31001, 0);
        } else {
            // Other interceptors get the failure code chosen by RealNameCallback from callType.
            TPFSdk.getInstance().onRealNameVerify(code, msg, null);
        }
    }

}
