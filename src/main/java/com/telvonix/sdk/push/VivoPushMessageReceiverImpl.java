package com.telvonix.sdk.push;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telvonix.sdk.util.TPFLog;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.util.List;

public class VivoPushMessageReceiverImpl extends OpenClientPushMessageReceiver {

    public static final String TAG = "TPF.Vivo.Push";

    /**
     * Skip types a clicked notification can carry; handleSkip acts only on SKIP_TYPE_OPEN_APP and
     * ignores the others.
     */
    public static final int SKIP_TYPE_OPEN_APP = 1;
    public static final int SKIP_TYPE_OPEN_URL = 2;
    public static final int SKIP_TYPE_CUSTOM = 3;
    public static final int SKIP_TYPE_OPEN_ACTIVITY = 4;

    @Override
    public void onReceiveRegId(Context context, String regId) {
        TPFLog.d(TAG, "onReceiveRegId regId = " + regId);
    }

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        TPFLog.d(TAG, "onNotificationMessageClicked, msg:" + msg);
        //get skip params and handle the business of skip
        int skipType = msg.getSkipType();
        handleSkip(skipType, context);
    }

    private void handleSkip(int skipType, Context context) {
        switch (skipType) {
            case SKIP_TYPE_OPEN_APP:
                openApp(context);
                break;
            default:
                break;
        }
    }

    /**
     * Starts this package's launch intent only when the app is not on top, so a click made while
     * the game is showing does not relaunch it.
     */
    private void openApp(Context context) {
        if (!isAppForeground(context)) {
            TPFLog.d(TAG, "start app");
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            context.startActivity(intent);
        }
    }

    /**
     * True only when the top activity of the most recent task belongs to this package and this
     * process is in the foreground (the task list holds only this app's own tasks, whether or not
     * it is on screen); a missing ActivityManager or task info counts as not in the foreground.
     */
    private boolean isAppForeground(Context context) {
        TPFLog.d(TAG, "pkg: " + context.getApplicationInfo().packageName);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            ActivityManager.RunningTaskInfo runningTaskInfo = tasks.isEmpty() ? null : tasks.get(0);
            if (runningTaskInfo == null) {
                TPFLog.i(TAG, "failed to get RunningTaskInfo");
                return false;
            }
            String topPkg = runningTaskInfo.topActivity.getPackageName();
            TPFLog.d(TAG, "cur_pkg: " + topPkg);
            ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(process);
            return !TextUtils.isEmpty(topPkg) && topPkg.equals(context.getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        }
        return false;
    }


}
