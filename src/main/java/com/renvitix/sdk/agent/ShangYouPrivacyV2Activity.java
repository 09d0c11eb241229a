/*
 * A privacy activity variant that initialises PrivacySDK with ids from SdkConfig and then opens
 * the game. getDistroId looks up the current TPF channel id in SdkConfig's subDistroIdGroup and
 * returns that entry's "id". init passes this id to PrivacySDK together with the game id, the
 * privacyUrl parameter, a game version and usePDns. enterActivity opens BasePlayerActivity and
 * finishes this screen.
 */
package com.renvitix.sdk.agent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.dallania.privacy.PrivacySDK;
import com.dallania.sdkbridge.BasePlayerActivity;
import com.dallania.sdkbridge.config.SdkConfig;
import com.dallania.sdkbridge.privacy.BasePrivacyActivity;
import com.dallania.sdkbridge.util.LogUtil;
import com.dallania.sdkbridge.util.NativeUtil;
import com.telvonix.sdk.unity.TPFUnitySdk;

import org.json.JSONException;
import org.json.JSONObject;

public class ShangYouPrivacyV2Activity extends BasePrivacyActivity {

    @Override
    public void enterActivity() {
        Intent intent = new Intent(this, BasePlayerActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();// 关闭当前的Activity
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.ReadLogConfig(this);
    }

    public String getDistroId() {
        String channelId = TPFUnitySdk.getInstance().getChannelId();
        JSONObject subIdObj = SdkConfig.getInstance().subDistroIdGroup;
        // An unlisted channel, or an entry without an "id", gives an empty string instead of an
        // exception.
        if (subIdObj.has(channelId)) {
            try {
                JSONObject distroInfoObj = subIdObj.getJSONObject(channelId);
                return distroInfoObj.getString("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    @Override
    public void init(){
        String gameId = SdkConfig.getInstance().gameId;
        String distroId =this.getDistroId();
        // An empty distroId only shows a short toast; init still goes on and passes the empty id
        // to PrivacySDK.
        if(TextUtils.isEmpty(distroId)){
            Toast.makeText(this,"没有找到尚游子渠道ID",Toast.LENGTH_SHORT).show();
        }
        LogUtil.LogError("privacy", "隐私请求的distroId为：" + distroId);
        String eventId = SdkConfig.getInstance().preReadParam("privacyUrl",this);
        LogUtil.LogError("privacy", "隐私请求的版本号为：" + NativeUtil.getGameVersion(this));
        String gameVersion = SdkConfig.getInstance().version;
        // The configured version is used first; the APK's version is used only when the config has
        // none.
        if(TextUtils.isEmpty(gameVersion)){
            gameVersion = NativeUtil.getApkVersion(this);
        }
        PrivacySDK.getInstance().init(this,eventId,gameId,distroId,gameVersion,usePDns);
    }
}
