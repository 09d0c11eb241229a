/*
 * Overrides BasePrivacyActivity hooks to supply a channel tag and to open the game. getChannelId
 * turns the TPF SDK's numeric channel id into a tag string. enterActivity starts
 * BasePlayerActivity with no transition animation and finishes itself, so Back does not return to
 * this screen. onCreate loads the log settings after the base setup.
 */
package com.renvitix.sdk.agent;

import android.content.Intent;
import android.os.Bundle;

import com.dallania.sdkbridge.BasePlayerActivity;
import com.dallania.sdkbridge.privacy.BasePrivacyActivity;
import com.dallania.sdkbridge.util.LogUtil;
import com.telvonix.sdk.unity.TPFUnitySdk;

public class ShangYouPrivacyActivity extends BasePrivacyActivity {
    @Override
    public void enterActivity() {
        Intent intent = new Intent(this, BasePlayerActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();// 关闭当前的Activity
    }

    @Override
    public String getChannelId() {
        String channelId = TPFUnitySdk.getInstance().getChannelId();
        LogUtil.Log("privacy","channelId :" + channelId);
        String channelTag;
        // Each listed id maps to a fixed tag, and any id not listed, for example "99" or an empty
        // string, falls back to "chilly". The id must not be null, since switching on a null
        // String throws NullPointerException.
        switch (channelId) {
            case "11":
                channelTag = "oppo";
                LogUtil.Log("privacy","channelTag :" + channelTag);
                break;
            case "12":
                channelTag = "vivo";
                break;
            case "13":
                channelTag = "huawei";
                break;
            case "14":
                channelTag = "4399-uc_dj";
                break;
            case "16":
                channelTag = "4399-xiaomi";
                break;
            case "19":
                channelTag = "meizu";
                break;
            case "20":
                channelTag = "lenovo";
                break;
            case "21":
                channelTag = "coolpad";
                break;
            case "22":
                channelTag = "jinli";
                break;
            case "23":
                channelTag = "4399-yyb_dj";
                break;
            case "29":
                channelTag = "nubia";
                break;
            case "31":
                channelTag = "huaweitv";
                break;
            case "33":
                channelTag = "4399-wdj_dj";
                break;
            case "36":
                channelTag = "huawei_car";
                break;
            case "37":
                channelTag = "huawei_bmw_car";
                break;
            case "52":
                channelTag = "honor";
                break;
            default:
                channelTag = "chilly";
                break;
        }
        LogUtil.Log("privacy", "Last ChannelTag :" + channelTag);
        return channelTag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so any logging the base class does in its own onCreate
        // happens before this config is read.
        LogUtil.ReadLogConfig(this);
    }
}
