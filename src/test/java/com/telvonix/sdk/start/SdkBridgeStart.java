package com.telvonix.sdk.start;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallania.sdkbridge.BasePlayerActivity;
import com.dallania.sdkbridge.SdkBridgeApplication;
import com.renvitix.sdk.agent.ShangYouPrivacyActivity;
import com.telvonix.backend.BackendServer;

import java.io.InputStream;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The sdkbridge front started as its host does: the stand-in server up, the host Application (it runs the agents'
 * ShangYouApplication), the consent screen agreed, the player activity with its four agents. What the game receives
 * is printed as "UnitySendMessage object method message" lines.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkBridgeApplication.class)
public class SdkBridgeStart {

    @Test
    public void start() throws Exception {
        Properties config = new Properties();
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("tpf_sdk.config")) {
            config.load(in);
        }
        BackendServer backend = new BackendServer(config);
        backend.start();
        try {
            ShangYouPrivacyActivity privacy = Robolectric.buildActivity(ShangYouPrivacyActivity.class).setup().get();
            ViewGroup screen = (ViewGroup) ((ViewGroup) privacy.findViewById(android.R.id.content)).getChildAt(0);
            System.out.println("Consent screen: " + ((TextView) screen.getChildAt(0)).getText() + " [Agree]");
            screen.getChildAt(1).performClick();
            Robolectric.buildActivity(BasePlayerActivity.class, shadowOf(privacy).getNextStartedActivity()).setup();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            backend.stop();
        }
    }
}
