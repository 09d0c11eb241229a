package com.telvonix.sdk.net;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.telvonix.backend.BackendServer;
import com.telvonix.sdk.TPFSdkInnerApi;
import com.telvonix.sdk.net.login.TPFLogin;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.time.Duration;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

/** Test helper: the stand-in backend on loopback, an initialised SDK on a Robolectric activity, the game's callbacks. */
public final class Loopback {
    public final BackendServer server;
    public final List<String[]> results = new CopyOnWriteArrayList<>();

    /** Adjusts the server's settings before the SDK starts and sends its first requests. */
    public interface Setup {
        void apply(BackendServer server) throws Exception;
    }

    public Loopback() throws Exception {
        this(server -> { });
    }

    public Loopback(Setup setup) throws Exception {
        Properties p = new Properties();
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("tpf_sdk.config")) {
            p.load(in);
        }
        server = new BackendServer(p);
        setup.apply(server);
        server.start();
        TPFSdkInnerApi.addCallback((name, json) -> results.add(new String[]{name, json}));
        TPFSdkInnerApi.onCreate(RuntimeEnvironment.getApplication());
        TPFLogin.getInstance().clearLoginInfo();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TPFSdkInnerApi.onCreate(activity);
        TPFSdkInnerApi.onAgreeGameProtocol();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to 10 s (idling the main looper, and moving its clock by step) for the game's callback name with ErrorCode code. */
    public JSONObject await(String name, int code, Duration step) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (String[] r : results) {
                JSONObject j = new JSONObject(r[1]);
                if (r[0].equals(name) && j.optInt("ErrorCode") == code) {
                    results.remove(r);
                    return j;
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(step);
            Thread.sleep(50);
        }
        throw new AssertionError("no " + name + " " + code + " in " + results.size() + " results: " + dump());
    }

    public JSONObject await(String name, int code) throws Exception {
        return await(name, code, Duration.ZERO);
    }

    private String dump() {
        StringBuilder b = new StringBuilder();
        for (String[] r : results) b.append(r[0]).append(' ').append(r[1]).append('\n');
        return b.toString();
    }

    /** Logs in through the SDK's front: vivo stand-in -> legacy channel auth -> stand-in backend. */
    public JSONObject login() throws Exception {
        TPFSdkInnerApi.login();
        return await("OnLoginResult", 4);
    }
}
