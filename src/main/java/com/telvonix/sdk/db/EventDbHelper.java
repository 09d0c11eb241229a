/*
 * SQLite helper for a per-app database with one tpf_event table that holds stored event JSON, its
 * row id and its creation time.
 */
package com.telvonix.sdk.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telvonix.sdk.TPFSdk;

public class EventDbHelper extends SQLiteOpenHelper {
    /**
     * The name is fixed when the class loads, so TPFSdk must already return its app ID by then;
     * for example, app ID 123 gives tpf_sdk_123.db.
     */
    private static final String DB_NAME = "tpf_sdk_" + TPFSdk.getInstance().getAppIDEx() + ".db";

    public EventDbHelper() {
        super(TPFSdk.getInstance().getApplication(), DB_NAME, null, 1);
    }

    private void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS tpf_event");
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS tpf_event (_id INTEGER PRIMARY KEY ,content TEXT,gen_time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A schema version change discards all stored events instead of migrating them.
        dropTable(db);
        onCreate(db);
    }
}
