/*
 * Stand-in for Unity's com.unity3d.player.UnityPlayerActivity (the Unity engine cannot be had here).
 * A plain Activity that, as the Unity player does, makes itself UnityPlayer.currentActivity when it is created.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
    }
}
