/*
 * Scheduled job that uploads stored events in one batch. It reads up to the configured maximum of
 * non-pending rows, posts them as a JSON array, and deletes those rows unless the reply is a 5xx.
 * A network error is only logged and leaves the rows for the next run.
 */
package com.telvonix.sdk.event;

import com.telvonix.sdk.db.EventStore;
import com.telvonix.sdk.net.event.BatchEventRequest;
import okhttp3.Response;
import com.telvonix.sdk.util.OkHttpUtil;
import com.telvonix.sdk.util.TPFLog;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class PushTask implements Runnable {
    @Override
    public void run() {
        // The maximum comes from the upload config, 100 by default, and becomes the SQL LIMIT.
        final Map<String, Object> result = EventStore.getInstance().queryEvents(EventReporter.getMaxCount());
        if (result == null) {
            return;
        }

        final JSONArray events = (JSONArray) result.get("array");
        final List<Long> ids = (List<Long>) result.get("id");

        // Nothing is sent when no unowned rows are stored.
        if (events.length() == 0) {
            return;
        }
        final BatchEventRequest batchEventRequest = new BatchEventRequest(events);
        try (final Response response = OkHttpUtil.getOkHttpClient().newCall(batchEventRequest.buildRequest()).execute()) {
            final String code = String.valueOf(response.code());
            // Same rule as EventTask: any status not starting with 5 removes the whole batch, so
            // 400 deletes all rows and 500 keeps them all.
            if (!code.startsWith("5")) {
                EventStore.getInstance().deleteEvents(ids);
            }
        } catch (IOException e) {
            TPFLog.e("TPF.PushTimer", e.getMessage());
        }
    }
}
