/*
 * Checks the event path from report to upload against a local backend. Reported events go into
 * EventStore, EventDispatcher sends them and removes the sent rows, and rows stay stored while the
 * server fails. stored reads the table, received reads what the server took, and waitFor polls
 * either one for up to about 10 s.
 */
package com.telvonix.sdk.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.TPFSdkInnerApi;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.db.EventStore;
import com.telvonix.sdk.module.TPFEventAgent;
import com.telvonix.sdk.net.Loopback;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventUploadTest {
    private Loopback lb;

    @Before
    public void setUp() throws Exception {
        // The SDK asks for its config once per process; every test here serves the same one.
        lb = new Loopback(server -> server.sdkConfig.put("eventType", new JSONArray().put("login")));
    }

    @After
    public void tearDown() {
        lb.server.stop();
    }

    /** Stored rows holding text, once no send is in flight. */
    private static int stored(String text) {
        // Reads up to 100 rows and counts those whose JSON contains text, giving how many copies
        // of one event are kept.
        JSONArray rows = (JSONArray) EventStore.getInstance().queryEvents(100).get("array");
        int n = 0;
        for (int i = 0; i < rows.length(); i++) if (rows.optJSONObject(i).toString().contains(text)) n++;
        return n;
    }

    private int received(String text) {
        int n = 0;
        for (String e : lb.server.events()) if (e.contains(text)) n++;
        return n;
    }

    private static void waitFor(java.util.function.BooleanSupplier ok) throws InterruptedException {
        // Polls 200 times at 50 ms, about 10 s, then asserts, so a timeout fails the test.
        for (int i = 0; i < 200 && !ok.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(ok.getAsBoolean());
    }

    @Test
    public void eventReachesServerAndLeavesTable() throws Exception {
        TPFSdkInnerApi.gameEventReport("level_up", "{\"level\":\"L42\"}");
        // Also waiting for no pending ids makes sure the row has been removed before the table is
        // read.
        waitFor(() -> received("L42") == 1 && EventDispatcher.instance.getPendingIds().isEmpty());
        assertEquals(0, stored("L42"));
    }

    @Test
    public void customEventCarriesTheAppId() throws Exception {
        TPFSdkInnerApi.trackEvent("tap", "{\"k\":\"C8\"}");
        // trackEvent only stores the event; emitTrackEvent sends it.
        waitFor(() -> stored("C8") == 1);
        TPFSdkInnerApi.emitTrackEvent();
        waitFor(() -> received("C8") == 1);
        for (String e : lb.server.events()) {
            // Every uploaded copy must carry the SDK's appId.
            if (e.contains("C8")) assertEquals(TPFSdk.getInstance().getAppIDEx(), new JSONObject(e).getString("appId"));
        }
    }

    @Test
    public void serverConfigFiltersEventTypes() throws Exception {
        // Waits until the server config has arrived, since the type filter is not in force before
        // then.
        waitFor(() -> TPFSdk.getInstance().getSdkConfig().getEventType() != null);
        TPFSdkInfo other = new TPFSdkInfo();
        other.put("eventId", "E93");
        // user_event is not in the allowed list, so it is neither sent nor stored, while the login
        // event from lb.login is sent.
        TPFEventAgent.eventReport("user_event", other);
        lb.login();
        waitFor(() -> received("\"event\":\"login\"") == 1);
        assertEquals(0, received("E93") + stored("E93"));
    }

    @Test
    public void eventSentDuring5xxStaysForNextBatch() throws Exception {
        // While the server fails, the send ends with the row still stored and nothing received.
        // After recovery, an emit sends the row and removes it.
        lb.server.setEventsFailing(true);
        TPFSdkInnerApi.gameEventReport("level_up", "{\"level\":\"L77\"}");
        waitFor(() -> EventDispatcher.instance.getPendingIds().isEmpty() && stored("L77") == 1);
        assertEquals(0, received("L77"));
        lb.server.setEventsFailing(false);
        TPFSdkInnerApi.emitTrackEvent();
        waitFor(() -> received("L77") == 1 && stored("L77") == 0);
    }
}
