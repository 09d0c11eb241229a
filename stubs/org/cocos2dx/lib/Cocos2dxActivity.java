/*
 * Stand-in for Cocos' org.cocos2dx.lib.Cocos2dxActivity (the Cocos engine cannot be had here).
 * A plain Activity: it loads no native library and draws nothing.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
