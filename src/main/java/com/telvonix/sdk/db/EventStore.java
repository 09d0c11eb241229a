/*
 * Process-wide store that writes event JSON rows to tpf_event and reads them back in batches for
 * upload. It works with EventDispatcher's pending set: each insert marks its row pending, queries
 * skip pending rows, and the task that owns a row clears the mark, so a batch push does not pick
 * up a row that an individual send is still handling. Every public method synchronizes on the one
 * instance, so access to the single writable database is serialized.
 */
package com.telvonix.sdk.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.telvonix.sdk.event.EventDispatcher;
import com.telvonix.sdk.util.TPFLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventStore {
    private volatile static EventStore instance = null;
    private final SQLiteDatabase database;

    private EventStore() {
        database = new EventDbHelper().getWritableDatabase();
    }

    /**
     * Double-checked lazy creation; the volatile field lets other threads see the fully built
     * instance, and the first call opens the database.
     */
    public static EventStore getInstance() {
        if (instance == null) {
            synchronized (EventStore.class) {
                if (instance == null) {
                    instance = new EventStore();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the JSON text with the current time in milliseconds as text and returns the new row
     * id, or -1 if the insert fails.
     */
    public synchronized long insertEvent(String value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("content", value);
        contentValues.put("gen_time", String.valueOf(System.currentTimeMillis()));
        long id = database.insert("tpf_event", null, contentValues);
        // The returned id is marked pending whether or not the insert succeeded, so the caller
        // must clear it.
        EventDispatcher.instance.markPending(id);
        return id;
    }

    public synchronized void deleteEvent(long id) {
        database.execSQL("DELETE FROM tpf_event WHERE _id = " + id);
    }

    /**
     * Returns up to count non-pending rows as a map: "array" holds a JSONArray of parsed contents,
     * and "id" holds the matching row ids in the same order. It returns null only when the cursor
     * is null.
     */
    public synchronized Map<String, Object> queryEvents(int count) {
        final Set<Long> ids = EventDispatcher.instance.getPendingIds();
        String idstr = TextUtils.join(",", ids);
        Cursor cursor = database.rawQuery("SELECT * FROM tpf_event WHERE _id NOT IN(" + idstr + ") LIMIT " + count, null);
        if (cursor != null) {
            Map<String, Object> map = new HashMap<>();
            try {
                JSONArray data = new JSONArray();
                List<Long> idList = new ArrayList<>();
                while (cursor.moveToNext()) {
                    final int contentIndex = cursor.getColumnIndex("content");
                    final int idIndex = cursor.getColumnIndex("_id");
                    String content = cursor.getString(contentIndex);
                    long id = cursor.getLong(idIndex);
                    // A row whose content is not valid JSON throws and ends the loop; the map then
                    // comes back without its array and id entries, and the cursor is still closed.
                    JSONObject json = new JSONObject(content);
                    data.put(json);
                    idList.add(id);
                }
                map.put("array", data);
                map.put("id", idList);
                TPFLog.d("TPF.DBHelper", "cursor result =" + map);
                return map;
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
            return map;
        }
        TPFLog.d("TPF.DBHelper", "cursor is null");
        return null;
    }

    /**
     * Removes every listed row in one statement; the ids come from a previous queryEvents result.
     */
    public synchronized void deleteEvents(List<Long> ids) {
        String idstr = TextUtils.join(",", ids);
        database.execSQL("DELETE FROM tpf_event WHERE _id IN (" + idstr + ")");
    }
}
