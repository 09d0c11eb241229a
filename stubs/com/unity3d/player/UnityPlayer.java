/*
 * Stand-in for Unity's com.unity3d.player.UnityPlayer (the Unity engine cannot be had here).
 * currentActivity is the running player activity; UnitySendMessage prints what the game's C# side would receive.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {

    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage " + gameObject + " " + method + " " + message);
    }
}
