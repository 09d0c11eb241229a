/*
 * Runnable that first saves one event row. For a normal send it then posts the event and deletes
 * the row unless the server answers with a 5xx code. Rows left behind are uploaded later by the
 * batch push.
 */
package com.telvonix.sdk.event;

import com.telvonix.sdk.db.EventStore;
import com.telvonix.sdk.net.event.EventRequest;
import okhttp3.Response;
import com.telvonix.sdk.util.OkHttpUtil;
import com.telvonix.sdk.util.TPFLog;

import java.io.IOException;

import org.json.JSONObject;

public class EventTask implements Runnable {
    private final JSONObject event;
    private final boolean storeOnly;

    public EventTask(JSONObject event,boolean storeOnly) {
        this.event = event;
        this.storeOnly = storeOnly;
    }

    @Override
    public void run() {
        String value = event.toString();
        // Storing first keeps the event if the send fails; the insert marks the id pending so
        // batch pushes skip the row in the meantime.
        final long id = EventStore.getInstance().insertEvent(value);
        if (storeOnly) {
            // Store-only rows are handed over to the batch push at once.
            EventDispatcher.instance.clearPending(id);
            return;
        }
        final EventRequest eventRequest = new EventRequest(event);
        try (final Response response = OkHttpUtil.getOkHttpClient().newCall(eventRequest.buildRequest()).execute()) {
            final String code = String.valueOf(response.code());
            // Any status not starting with 5, 4xx included, counts as delivered: a 404 deletes the
            // row, and a 503 keeps it for a later push.
            if (!code.startsWith("5")) {
                if (id != -1) {
                    EventStore.getInstance().deleteEvent(id);
                }
            }
        } catch (IOException e) {
            TPFLog.e("TPF.EventTask", e.getMessage());
        }
        // Runs after both success and IOException, handing any remaining row to the batch push.
        EventDispatcher.instance.clearPending(id);
    }
}
