/*
 * A Cocos2d-x activity that forwards its lifecycle, permission results, activity results,
 * configuration changes, new intents, back presses and touch events to TPFAndroidNDKHelper, which
 * passes each one on to TPFSdkInnerApi. In each of these callbacks except dispatchTouchEvent,
 * super runs first and the helper afterward. dispatchTouchEvent gives the helper the event before
 * the view hierarchy sees it. The activity also reads an optional launcher-info extra from its
 * starting intent and can hold a pay activity class for later lookup.
 */
package com.telvonix.sdk.cocos;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import com.telvonix.sdk.cocos.ndk.TPFAndroidNDKHelper;
import com.telvonix.sdk.cocos.receiver.ITPFQuickCallback;

import org.cocos2dx.lib.Cocos2dxActivity;

public class TPFCocosActivity extends Cocos2dxActivity {

    private final static String TAG = TPFCocosActivity.class.getSimpleName();

    /**
     * Same extra name as in TPFActivity, so either activity reads the launcher info from the same
     * intent key.
     */
    private static final String APP_LAUNCHER_INFO = "com.telvonix.sdk.app.launcher.activity.info";

    protected Class<?> payActivity;

    /**
     * Stays "" when the intent carries no such extra.
     */
    protected String strAppLauncherInfo = "";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        getBundle();

        // Resolves to the helper's onCreate(Activity) overload, not onCreate(Application), because
        // the argument's static type is this activity.
        TPFAndroidNDKHelper.onCreate(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results, including those for requests made through
        // TPFAndroidNDKHelper.getContactsInfo, reach the SDK through this path.
        TPFAndroidNDKHelper.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is told only after the Cocos activity has finished its own teardown.
        TPFAndroidNDKHelper.onDestroy();
    }

    private void getBundle() {

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        if (null != bundle) {

            if (bundle.containsKey(APP_LAUNCHER_INFO)) {
                // getString can still return null if the key exists with a null value, so the
                // field is not guaranteed non-null.
                strAppLauncherInfo = bundle.getString(APP_LAUNCHER_INFO);
                Log.d(TAG, "getBundle strAppLauncherInfo:" + strAppLauncherInfo);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TPFAndroidNDKHelper.onPause();
    }

    /**
     * Only stores the class; getPayActivity returns null until this is called.
     */
    public void initPayActivity(Class<?> activityClass) {
        payActivity = activityClass;
    }

    public Class<?> getPayActivity() {
        return payActivity;
    }

    /**
     * onRestart, onStart, onConfigurationChanged, onNewIntent and onStop override the framework
     * callbacks even without the annotation, because their signatures match.
     */
    public void onRestart() {
        super.onRestart();
        TPFAndroidNDKHelper.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        TPFAndroidNDKHelper.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TPFAndroidNDKHelper.onActivityResult(requestCode, resultCode, data);
    }

    public void onStart() {
        super.onStart();
        TPFAndroidNDKHelper.onStart();
    }

    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        TPFAndroidNDKHelper.onConfigurationChanged(config);
    }

    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        TPFAndroidNDKHelper.onNewIntent(intent);
    }

    public void onStop() {
        super.onStop();
        TPFAndroidNDKHelper.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        TPFAndroidNDKHelper.onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The helper sees every touch event, including ones the views then consume. The return
        // value comes solely from super, so the helper cannot stop dispatch.
        TPFAndroidNDKHelper.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Goes through the helper to TPFSdkInnerApi.registerTpfQuickCallback, the same path
     * TPFActivity uses.
     */
    public void registerTpfQuickCallback(ITPFQuickCallback callback){
        TPFAndroidNDKHelper.registerTpfQuickCallback(callback);
    }
}
