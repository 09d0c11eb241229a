/*
 * Unity player activity that relays its lifecycle, touch, activity-result, new-intent,
 * configuration and permission callbacks to the TPFUnitySdk singleton. Every relay except the
 * touch one runs after the superclass handling, so the Unity player has processed the event before
 * the SDK sees it.
 */
package com.telvonix.sdk.unity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import com.unity3d.player.UnityPlayerActivity;

public class GameActivity extends UnityPlayerActivity {

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Forwarded before super so the SDK sees every touch, but the return value is the
        // superclass's alone, so TPFUnitySdk can observe touches without consuming them.
        TPFUnitySdk.getInstance().dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TPFUnitySdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TPFUnitySdk.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes this activity, so TPFUnitySdk receives it only after super.onCreate has finished.
        TPFUnitySdk.getInstance().onCreate(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TPFUnitySdk.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        TPFUnitySdk.getInstance().onNewIntent(intent);
    }


    @Override
    protected void onPause() {
        super.onPause();
        TPFUnitySdk.getInstance().onPause();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TPFUnitySdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        TPFUnitySdk.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TPFUnitySdk.getInstance().onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        TPFUnitySdk.getInstance().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        TPFUnitySdk.getInstance().onStop();
    }
}
