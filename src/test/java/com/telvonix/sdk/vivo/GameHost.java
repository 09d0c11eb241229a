package com.telvonix.sdk.vivo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.telvonix.backend.BackendServer;
import com.telvonix.sdk.TPFSdkInnerApi;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The game's part for the vivo tests: application hook, main activity, result listener and consent,
 * with the backend stand-in on loopback. Built once per test class (the SDK keeps its state in statics).
 */
public final class GameHost {
    private static GameHost host;
    public Activity activity;
    /** Every result the game received, its event name under "Event". */
    public final List<JSONObject> results = new CopyOnWriteArrayList<>();
    private final BackendServer server;

    private GameHost() throws Exception {
        Properties config = new Properties();
        try (InputStream in = new FileInputStream("src/main/assets/tpf_sdk.config")) {
            config.load(in);
        }
        server = new BackendServer(config);
        server.start();
        TPFSdkInnerApi.onCreate(RuntimeEnvironment.getApplication());
        newActivity();
        TPFSdkInnerApi.addCallback((event, json) -> {
            try {
                results.add(new JSONObject(json).put("Event", event));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        TPFSdkInnerApi.onAgreeGameProtocol();
        idle();
    }

    /** The game's main activity; Robolectric makes a new environment for each test method. */
    private void newActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TPFSdkInnerApi.onCreate(activity);
    }

    public static GameHost get() throws Exception {
        if (host == null) {
            host = new GameHost();
        } else if (host.activity.getApplication() != RuntimeEnvironment.getApplication()) {
            host.newActivity();
        }
        host.results.clear();
        return host;
    }

    public static void stop() {
        if (host != null) {
            host.server.stop();
            host = null;
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to 10 s for a result of this event and code (answers from the backend come on other threads). */
    public JSONObject await(String event, int code) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            idle();
            for (JSONObject r : results) {
                if (r.optString("Event").equals(event) && r.optInt("ErrorCode") == code) {
                    return r;
                }
            }
            Thread.sleep(20);
        }
        fail("no " + event + " " + code + " in " + results);
        return null;
    }
}
