/*
 * Starts the Cocos front end to end against a local BackendServer loaded from tpf_sdk.config, and
 * prints what the game receives. The order matters: the Application hooks run first, then the
 * launch activity's splash is left to run out. Next the game activity it starts is built, which
 * starts the SDK, and only then are the callback, consent and login issued. Login answers arrive
 * on other threads, so the test alternates idling the main looper with short sleeps until
 * OnLoginResult shows up.
 */
package com.telvonix.sdk.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.telvonix.backend.BackendServer;
import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.TPFSdkInnerApi;
import com.telvonix.sdk.cocos.TPFLaunchActivity;
import com.telvonix.sdk.cocos.ndk.TPFAndroidNDKHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileInputStream;
import java.time.Duration;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Cocos host's part, printing what the game receives:
 * mvn -q -B test -Dtest=CocosStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class CocosStart {

    @Test
    public void start() throws Exception {
        Properties config = new Properties();
        // The config is read by a relative path into the source tree, so the test must run with
        // the module directory as its working directory.
        try (FileInputStream in = new FileInputStream("src/main/assets/tpf_sdk.config")) {
            config.load(in);
        }
        BackendServer server = new BackendServer(config);
        server.start();
        try {
            // The game's Application hands itself to the SDK.
            Application app = RuntimeEnvironment.getApplication();
            TPFAndroidNDKHelper.onAttachBaseContext(app, app.getBaseContext());
            TPFAndroidNDKHelper.onCreate(app);
            // The system launches the launch activity; its splash ends by starting the game activity, which starts the SDK.
            ActivityController<TPFLaunchActivity> launch = Robolectric.buildActivity(TPFLaunchActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, TPFLaunchActivity.class)).setup();
            // Advances the main looper clock by image count times interval; for example, 2 images
            // at 1500 ms give 3000 ms, which lets the splash reach the point where it starts the
            // game activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(config.getProperty("tpf_splash_img_count"))
                    * Long.parseLong(config.getProperty("tpf_splash_interval"))));
            Intent game = shadowOf(launch.get()).getNextStartedActivity();
            // The class to build is read from the started intent, not named here, so whichever
            // activity the launch activity targets is the one set up.
            Robolectric.buildActivity(Class.forName(game.getComponent().getClassName()).asSubclass(Activity.class), game).setup();
            // The launch activity is torn down only after the game activity it handed over to is
            // up.
            launch.pause().stop().destroy();
            System.out.println("SDK started on " + TPFSdk.getInstance().getContext().getClass().getSimpleName()
                    + ": app id " + TPFSdkInnerApi.getAppID() + ", channel " + TPFSdkInnerApi.getChannelId());
            // The game's Java glue that passes results on to C++.
            final List<String> events = new CopyOnWriteArrayList<>();
            TPFAndroidNDKHelper.addCallback((event, json) -> {
                events.add(event);
                System.out.println("game receives " + event + " " + json);
            });
            // The game's privacy screen: the player agrees.
            TPFAndroidNDKHelper.initAfterUserAgreed();
            System.out.println("consent given: " + TPFSdkInnerApi.isAgree());
            TPFAndroidNDKHelper.login();
            // Bounded wait of at most 100 rounds of 100 ms, about 10 s, ending early once
            // OnLoginResult is recorded; the print below runs either way.
            for (int i = 0; i < 100 && !events.contains("OnLoginResult"); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            System.out.println("logged in as " + TPFSdkInnerApi.getUserId());
        } finally {
            // Stopping in finally releases the server even when a step throws.
            server.stop();
        }
    }
}
