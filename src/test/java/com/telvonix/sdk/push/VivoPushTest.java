/*
 * Checks the vivo push path through the shared GameHost. Registering the push id must reach the
 * game as an OnCommonResult carrying the same non-empty reg id that PushClient holds. A
 * notification click with skipType 1 must start the game's launcher activity, both with no task
 * reported and with the game's own task on top while its process is only cached. GameHost keeps
 * the backend and SDK state across methods, so stopHost shuts it down once after the class.
 */
package com.telvonix.sdk.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.TPFSdkInnerApi;
import com.telvonix.sdk.vivo.GameHost;
import com.vivo.push.PushClient;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class VivoPushTest {

    /**
     * Runs once after all methods, so the one GameHost built for this class stops its backend and
     * the next class builds its own.
     */
    @AfterClass
    public static void stopHost() {
        GameHost.stop();
    }

    @Test
    public void registerPushIdAnswersTheVivoRegId() throws Exception {
        GameHost h = GameHost.get();
        TPFSdkInnerApi.registerPushId();
        // await idles the main looper and polls up to 500 times for an OnCommonResult whose
        // ErrorCode is 0.
        JSONObject r = h.await("OnCommonResult", 0);
        assertEquals("CommonEventKey_PushRegId", r.getString("CommonEventKey"));
        String regId = PushClient.getInstance(TPFSdk.getInstance().getApplication()).getRegId();
        assertFalse(regId.isEmpty());
        assertEquals(regId, r.getString("CommonEventKey_PushRegId"));
    }

    @Test
    public void notificationClickOpensTheGameWhenItIsNotOnTop() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName main = new ComponentName(app, "com.example.game.MainActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registers MainActivity with a MAIN/LAUNCHER filter so the receiver has a launch activity
        // to resolve for the package.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        new VivoPushMessageReceiverImpl().onReceive(app, new Intent().putExtra("skipType", 1));
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
        // In the background the game's own task is still the one it sees on top.
        ShadowActivityManager am = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = main;
        am.setTasks(Collections.singletonList(task));
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        // IMPORTANCE_CACHED keeps the process out of the foreground, so the click must still start
        // the activity even though the task list shows MainActivity on top.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        am.setProcesses(Collections.singletonList(process));
        new VivoPushMessageReceiverImpl().onReceive(app, new Intent().putExtra("skipType", 1));
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
    }
}
