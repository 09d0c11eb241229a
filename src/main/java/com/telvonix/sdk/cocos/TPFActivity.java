/*
 * An Activity base that keeps the TPFSdk singleton's context pointed at the activity in the
 * foreground. At creation it reads an optional launcher-info string from the intent extras,
 * records the requested screen orientation, and saves whatever context the SDK held then. onResume
 * puts the saved orientation back if it has changed, makes this activity the SDK context and
 * forwards the resume. onPause hands the context back to the saved activity before forwarding the
 * pause, and activity results are passed to the SDK.
 */
package com.telvonix.sdk.cocos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.cocos.ndk.TPFAndroidNDKHelper;
import com.telvonix.sdk.cocos.receiver.ITPFQuickCallback;
import com.telvonix.sdk.util.TPFLog;

public class TPFActivity extends Activity {

    private final static String TAG = TPFActivity.class.getSimpleName();

    private static final String APP_LAUNCHER_INFO = "com.telvonix.sdk.app.launcher.activity.info";

    protected Class<?> payActivity;

    protected String strAppLauncherInfo = "";

    /**
     * Requested orientation captured in onCreate, for onResume to compare against; 0 until
     * onCreate runs.
     */
    private int orientation = 0;
    private Activity mainActivity ;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getBundle();
        orientation = this.getRequestedOrientation();
        // Read here, before onResume calls setContext(this); reading it later would capture this
        // activity itself, and onPause could no longer hand the context back.
        mainActivity = TPFSdk.getInstance().getContext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Leaves strAppLauncherInfo at "" when there are no extras or the key is absent; if the key is
     * present but maps to null, the field becomes null.
     */
    private void getBundle() {

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        if (null != bundle) {

            if (bundle.containsKey(APP_LAUNCHER_INFO)) {
                strAppLauncherInfo = bundle.getString(APP_LAUNCHER_INFO);
                Log.e(TAG, "getBundle strAppLuncherInfo:" + strAppLauncherInfo);
            }
        }
    }

    /**
     * Returns "" unless onCreate found the launcher-info extra.
     */
    public String getAppLauncherInfo() {
        Log.e(TAG, "getAppLauncherInfo:" + strAppLauncherInfo);
        return strAppLauncherInfo;
    }

    @Override
    public void onPause() {
        super.onPause();
        //重置当前分包交互context
        TPFSdk.getInstance().setContext(mainActivity);
        // Because the context is restored first, the SDK's onPause runs with the saved activity as
        // its context, not this one.
        TPFSdk.getInstance().onPause();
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

    public void initSDK(){

    }

    @Override
    public void onResume() {
        // If the requested orientation was changed after onCreate, it is set back before
        // super.onResume: captured 0 and now 1 leads to setRequestedOrientation(0).
        if(this.getRequestedOrientation() != orientation)
        {
            TPFLog.e(TAG,"onResume change orientation :"+orientation);
            this.setRequestedOrientation(orientation);
        }
        super.onResume();
        TPFSdk.getInstance().setContext(this);
        TPFSdk.getInstance().onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TPFSdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void registerTpfQuickCallback(ITPFQuickCallback callback){
        TPFAndroidNDKHelper.registerTpfQuickCallback(callback);
    }
}
