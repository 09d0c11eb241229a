/*
 * Runs the Unity front the way a game does and prints what it receives. A BackendServer starts
 * from tpf_sdk.config, and the Application hooks run on TPFUnitySdk. The TPFUnityContext player
 * activity then starts the SDK, followed by the listener, consent through onUserProtocol(true) and
 * login. Results come back off the main thread, so the end polls the looper until OnLoginResult
 * arrives or about 10 s pass.
 */
package com.telvonix.sdk.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.telvonix.backend.BackendServer;
import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.TPFSdkInnerApi;
import com.telvonix.sdk.unity.TPFUnityContext;
import com.telvonix.sdk.unity.TPFUnitySdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileInputStream;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Unity host's part, printing what the game receives:
 * mvn -q -B test -Dtest=UnityStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class UnityStart {

    @Test
    public void start() throws Exception {
        Properties config = new Properties();
        try (FileInputStream in = new FileInputStream("src/main/assets/tpf_sdk.config")) {
            config.load(in);
        }
        BackendServer server = new BackendServer(config);
        server.start();
        try {
            // The game's Application hands itself to the SDK.
            Application app = RuntimeEnvironment.getApplication();
            TPFUnitySdk sdk = TPFUnitySdk.getInstance();
            // The two hooks are called in the order Android calls them on an Application: base
            // context first, then onCreate.
            sdk.onAttachBaseContext(app, app.getBaseContext());
            sdk.onCreate(app);
            // Unity starts its player activity, which starts the SDK.
            TPFUnityContext game = Robolectric.buildActivity(TPFUnityContext.class).setup().get();
            System.out.println("SDK started on " + TPFSdk.getInstance().getContext().getClass().getSimpleName()
                    + ": app id " + sdk.getAppID() + ", channel " + game.getChannelID());
            // The game's C# listener (an AndroidJavaProxy of ITPFListener).
            final List<String> events = new CopyOnWriteArrayList<>();
            // The listener is added before consent and login so none of their callbacks is missed.
            // The list is copy-on-write because callbacks may append from other threads while the
            // loop reads it.
            sdk.addCallback((event, json) -> {
                events.add(event);
                System.out.println("game receives " + event + " " + json);
            });
            // The game's privacy screen: the player agrees.
            sdk.onUserProtocol(true);
            System.out.println("consent given: " + TPFSdkInnerApi.isAgree());
            sdk.login();
            // Up to 100 rounds of idle plus a 100 ms sleep, stopping as soon as the listener has
            // seen OnLoginResult.
            for (int i = 0; i < 100 && !events.contains("OnLoginResult"); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            System.out.println("logged in as " + sdk.getUserId());
        } finally {
            server.stop();
        }
    }
}
