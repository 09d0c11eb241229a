/*
 * A base class whose empty hooks carry the names of Activity callbacks. None of the hooks return a
 * value, so a listener can only watch an event and can never consume it or stop the Activity's own
 * handling.
 */
package com.telvonix.sdk.listen;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.MotionEvent;

/**
 * Activity 生命周期回调，默认全部为空实现，子类只覆盖需要的方法
 */
public class TPFDefaultActivityListener {

    public void onCreate() {

    }

    public void onStart() {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onStop() {

    }

    public void onRestart() {

    }

    public void onDestroy() {

    }

    public void onNewIntent(Intent intent) {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    public void onConfigurationChanged(Configuration newConfig) {

    }

    /**
     * Void, unlike Activity.dispatchTouchEvent, so a listener sees the touch but cannot report it
     * consumed.
     */
    public void dispatchTouchEvent(MotionEvent ev) {

    }
}
