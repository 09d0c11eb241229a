/*
 * Singleton that runs event delivery on two executors. A single scheduler thread handles
 * heartbeats, batch pushes and store-only writes, and a two-thread pool handles immediate sends.
 * It also keeps the set of row ids that individual tasks still own, which EventStore reads to keep
 * batch pushes away from those rows. The paused flag gates heartbeats only.
 */
package com.telvonix.sdk.event;

import okhttp3.Response;
import com.telvonix.sdk.net.event.EventRequest;
import com.telvonix.sdk.util.OkHttpUtil;
import com.telvonix.sdk.util.TPFLog;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class EventDispatcher {
    public static final EventDispatcher instance = new EventDispatcher();
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private final ExecutorService executor;
    private volatile boolean paused;
    private volatile boolean heartbeatStarted;
    /**
     * Used as a concurrent set; the Boolean values carry no meaning.
     */
    private final ConcurrentHashMap<Long, Boolean> pendingIds;

    private EventDispatcher() {
        executor = new EventExecutor();
        pendingIds = new ConcurrentHashMap<>();
    }

    void startHeartbeat() {
        resume();
        if (!heartbeatStarted) {
            heartbeatStarted = true;
            // The flag keeps repeated session starts to one heartbeat schedule, which runs once at
            // once and then every minute.
            scheduler.scheduleAtFixedRate(new HeartbeatTask(), 0, 1, TimeUnit.MINUTES);
        }
    }

    void pause() {
        paused = true;
    }

    public void pushEvents() {
        scheduler.execute(new PushTask());
    }

    void resume() {
        paused = false;
    }

    void schedulePush(UploadConfig config) {
        // The first push runs after 5 seconds, then every timeout seconds; each call adds another
        // repeating schedule.
        scheduler.scheduleAtFixedRate(new PushTask(), 5, config.getTimeoutSeconds(), TimeUnit.SECONDS);

    }

    /**
     * Immediate send: on a pool thread, the task stores the event and then posts it.
     */
    public void sendEvent(JSONObject event) {
        final EventTask task = new EventTask(event,false);
        executor.execute(task);
    }

    public void markPending(long id) {
        pendingIds.put(id, true);
    }

    /**
     * Store-only tasks run on the scheduler thread, in order with heartbeats and batch pushes
     * rather than on the pool.
     */
    public void storeEvent(JSONObject event) {
        final EventTask task = new EventTask(event,true);
        scheduler.execute(task);
    }

    public Set<Long> getPendingIds() {
        // A live key view of the concurrent map, so callers see later additions and removals.
        return ((AbstractMap<Long, Boolean>) pendingIds).keySet();
    }

    public void clearPending(long id) {
        pendingIds.remove(id);
    }

    private class HeartbeatTask implements Runnable {
        @Override
        public void run() {
            // Pausing skips heartbeats only; pushes and sends keep running.
            if (paused) {
                return;
            }
            JSONObject heart = EventBuilder.buildHeartbeat();
            final EventRequest eventRequest = new EventRequest(heart);
            // Heartbeats are fire and forget: the result is only logged, nothing is stored or
            // retried, and try-with-resources closes the response.
            try (final Response response = OkHttpUtil.getOkHttpClient().newCall(eventRequest.buildRequest()).execute()) {
                TPFLog.d("TPF.HEART", "heartbeat:" + response.isSuccessful());

            } catch (IOException e) {
                TPFLog.e("TPF.HEART", e.getMessage());
            }

        }
    }
}
