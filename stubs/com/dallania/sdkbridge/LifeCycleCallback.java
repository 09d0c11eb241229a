/*
 * Stand-in for the sdkbridge host's com.dallania.sdkbridge.LifeCycleCallback (the host library is not in the project).
 * An agent's share of the player activity's callbacks; BasePlayerActivity forwards them.
 */
package com.dallania.sdkbridge;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.MotionEvent;

public interface LifeCycleCallback {

    void onConfigurationChanged(Configuration newConfig);

    void onResume();

    void onStart();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onPause();

    void onStop();

    void onRestart();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void dispatchTouchEvent(MotionEvent ev);

    void onDestroy();
}
