/*
 * A plain Activity that reports each of its lifecycle steps to TPFAndroidNDKHelper's onLaunch*
 * methods. These are kept apart from the main activity's callbacks by using distinct helper
 * methods. Every forward except onNewIntent passes the activity itself. At creation it also hands
 * the starting intent to the helper.
 */
package com.telvonix.sdk.cocos;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.telvonix.sdk.cocos.ndk.TPFAndroidNDKHelper;

public class TPFLaunchActivity extends Activity {

    private static final String TAG = TPFLaunchActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle bundle) {

        Log.d(TAG, "onLaunchCreate");
        super.onCreate(bundle);

        // onLaunchCreate runs before setLaunchIntent, so the SDK's create handling happens before
        // it receives the launch intent.
        TPFAndroidNDKHelper.onLaunchCreate(this);

        TPFAndroidNDKHelper.setLaunchIntent(this.getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        TPFAndroidNDKHelper.onLaunchDestroy(this);
    }

    /**
     * Like onStart, onConfigurationChanged, onNewIntent, onStop, onPause and onBackPressed, this
     * overrides the framework callback without the annotation.
     */
    public void onRestart() {
        super.onRestart();

        TPFAndroidNDKHelper.onLaunchRestart(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        TPFAndroidNDKHelper.onLaunchResume(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.d(TAG, "onLaunchActivityResult");
        super.onActivityResult(requestCode, resultCode, data);

        // Uses the launch-specific forward with the activity as its first argument, not the main
        // activity's onActivityResult.
        TPFAndroidNDKHelper.onLaunchActivityResult(this, requestCode, resultCode, data);
    }

    public void onStart() {
        super.onStart();

        TPFAndroidNDKHelper.onLaunchStart(this);
    }

    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);

        TPFAndroidNDKHelper.onLaunchConfigurationChanged(this, config);
    }

    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // setLaunchIntent is not called again here, so the new intent goes only to
        // onLaunchNewIntent, with no activity argument.
        TPFAndroidNDKHelper.onLaunchNewIntent(intent);
    }

    public void onStop() {
        super.onStop();

        TPFAndroidNDKHelper.onLaunchStop(this);
    }

    public void onPause() {
        super.onPause();

        TPFAndroidNDKHelper.onLaunchPause(this);
    }

    public void onBackPressed() {
        Log.e(TAG, "onLaunchBackPressed");
        // super runs first, so the helper is notified after the framework's default back handling
        // has already been triggered.
        super.onBackPressed();

        TPFAndroidNDKHelper.onLaunchBackPressed(this);
    }
}
