/*
 * Stand-in for the sdkbridge host's com.dallania.sdkbridge.BasePlayerActivity (the host library is not in the project).
 * The Unity player activity: creates the agents named by "agents" in sdkbridge.config, inits them in the
 * order they need (account first, the ad configs synced before the ad agent's init), forwards its
 * callbacks to their LifeCycleCallbacks and routes Back to the exit dialog once an agent allows it.
 * The game reaches an agent through mActivity.getAgent(className) and sets userInfo's fields.
 */
package com.dallania.sdkbridge;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import com.dallania.sdkbridge.account.BaseAccountAgent;
import com.dallania.sdkbridge.ad.BaseAdAgent;
import com.dallania.sdkbridge.config.SdkConfig;
import com.dallania.sdkbridge.config.UserInfo;
import com.dallania.sdkbridge.report.BaseSpecialAgent;
import com.dallania.sdkbridge.util.LogUtil;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BasePlayerActivity extends UnityPlayerActivity {
    private static final String TAG = "BasePlayerActivity";
    public static BasePlayerActivity mActivity;
    public static UserInfo userInfo;
    public static boolean canShowExitDialog;
    private final Map<String, BaseAgent> agents = new LinkedHashMap<>();
    private final List<LifeCycleCallback> callbacks = new ArrayList<>();

    public BaseAgent getAgent(String className) {
        return agents.get(className);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        userInfo = new UserInfo();
        SdkConfig config = SdkConfig.getInstance();
        // All agents exist before any init: the account agent's listeners look the others up.
        for (String name : config.preReadParam("agents", this).split(",")) {
            try {
                BaseAgent agent = (BaseAgent) Class.forName(name.trim()).getDeclaredConstructor().newInstance();
                agents.put(name.trim(), agent);
                LifeCycleCallback callback = agent.getLifeCycleCallback();
                if (callback != null) {
                    callbacks.add(callback);
                }
            } catch (Exception e) {
                LogUtil.LogError(TAG, "cannot create agent " + name + ": " + e);
            }
        }
        for (BaseAgent agent : agents.values()) {
            if (agent instanceof BaseAccountAgent) {
                agent.init("");
            }
        }
        for (BaseAgent agent : agents.values()) {
            if (agent instanceof BaseAdAgent) {
                ((BaseAdAgent) agent).callSyncAdConfigs(config.preReadParam("adConfigs", this));
            }
            if (!(agent instanceof BaseAccountAgent)) {
                agent.init("");
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!canShowExitDialog) {
            super.onBackPressed();
            return;
        }
        for (BaseAgent agent : agents.values()) {
            if (agent instanceof BaseSpecialAgent) {
                ((BaseSpecialAgent) agent).callShowExitDialog();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (LifeCycleCallback callback : callbacks) {
            callback.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (LifeCycleCallback callback : callbacks) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (LifeCycleCallback callback : callbacks) {
            callback.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (LifeCycleCallback callback : callbacks) {
            callback.onNewIntent(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (LifeCycleCallback callback : callbacks) {
            callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (LifeCycleCallback callback : callbacks) {
            callback.onStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        for (LifeCycleCallback callback : callbacks) {
            callback.onRestart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (LifeCycleCallback callback : callbacks) {
            callback.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (LifeCycleCallback callback : callbacks) {
            callback.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (LifeCycleCallback callback : callbacks) {
            callback.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (LifeCycleCallback callback : callbacks) {
            callback.onDestroy();
        }
    }
}
