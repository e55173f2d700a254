// Stand-in for datatransport's SQLiteEventStore: events, transport contexts and dropped-event counts in SQLite.
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class SQLiteEventStore extends SQLiteOpenHelper implements EventStore, ClientHealthMetricsStore, SynchronizationGuard {
    public static final Encoding f = Encoding.of("proto");
    static final long EVENT_TTL_MS = 7L * 24 * 60 * 60 * 1000;
    static final int MAX_ATTEMPTS = 10;

    private final Clock clock;

    public SQLiteEventStore(Context context, Clock clock) {
        super(context, "com.google.android.datatransport.events", null, 1);
        this.clock = clock;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, extras TEXT, next_request_ms INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, payload BLOB NOT NULL, timestamp_ms INTEGER NOT NULL, num_attempts INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE log_event_dropped (backend_name TEXT PRIMARY KEY, events_dropped_count INTEGER NOT NULL)");
    }

    /**
     * This hook is empty here, while datatransport's SQLiteEventStore runs schema migrations on
     * upgrade, and its events table has more columns than the one created above.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores one event for the context; returns its id. */
    public long persist(TransportContext context, byte[] payload) {
        // This stub inserts every event with no size limit, while datatransport's store refuses
        // new events once its storage limit is reached and counts them as dropped.
        return runCriticalSection(() -> {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("context_id", contextId(db, context));
            values.put("payload", payload);
            values.put("timestamp_ms", clock.getTime());
            return db.insertOrThrow("events", null, values);
        });
    }

    // The row id of the context, inserted when it is new.
    private long contextId(SQLiteDatabase db, TransportContext context) {
        String extras = context.getExtras() == null ? null : Base64.encodeToString(context.getExtras(), Base64.NO_WRAP);
        String priority = String.valueOf(PriorityMapping.toInt(context.getPriority()));
        try (Cursor cursor = db.query("transport_contexts", new String[]{"_id", "extras"}, "backend_name = ? AND priority = ?", new String[]{context.getBackendName(), priority}, null, null, null)) {
            while (cursor.moveToNext()) {
                if (Objects.equals(cursor.getString(1), extras)) {
                    return cursor.getLong(0);
                }
            }
        }
        ContentValues values = new ContentValues();
        values.put("backend_name", context.getBackendName());
        values.put("priority", priority);
        values.put("extras", extras);
        return db.insertOrThrow("transport_contexts", null, values);
    }

    // Deletes the events matching where, adding them to the dropped counts of their backends.
    private int drop(SQLiteDatabase db, String where, String arg) {
        String[] args = {arg};
        try (Cursor cursor = db.rawQuery("SELECT c.backend_name, COUNT(*) FROM events e JOIN transport_contexts c ON e.context_id = c._id WHERE " + where + " GROUP BY c.backend_name", args)) {
            while (cursor.moveToNext()) {
                // Drops are counted per backend name here, while datatransport's store keeps them
                // per log source and drop reason.
                db.execSQL("INSERT INTO log_event_dropped (backend_name, events_dropped_count) VALUES (?, ?) ON CONFLICT(backend_name) DO UPDATE SET events_dropped_count = events_dropped_count + excluded.events_dropped_count",
                        new Object[]{cursor.getString(0), cursor.getLong(1)});
            }
        }
        return db.delete("events", where, args);
    }

    @Override
    public int cleanUp() {
        return runCriticalSection(() -> drop(getWritableDatabase(), "timestamp_ms < ?", String.valueOf(clock.getTime() - EVENT_TTL_MS)));
    }

    @Override
    public void recordFailure(Iterable<Long> eventIds) {
        runCriticalSection(() -> {
            SQLiteDatabase db = getWritableDatabase();
            for (Long id : eventIds) {
                db.execSQL("UPDATE events SET num_attempts = num_attempts + 1 WHERE _id = ?", new Object[]{id});
            }
            return drop(db, "num_attempts >= ?", String.valueOf(MAX_ATTEMPTS));
        });
    }

    @Override
    public void recordNextCallTime(TransportContext context, long timestampMs) {
        runCriticalSection(() -> {
            SQLiteDatabase db = getWritableDatabase();
            db.execSQL("UPDATE transport_contexts SET next_request_ms = ? WHERE _id = ?", new Object[]{timestampMs, contextId(db, context)});
            return null;
        });
    }

    @Override
    public Iterable<TransportContext> loadActiveContexts() {
        List<TransportContext> contexts = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT DISTINCT c._id, c.backend_name, c.priority, c.extras FROM transport_contexts c JOIN events e ON e.context_id = c._id", null)) {
            while (cursor.moveToNext()) {
                String extras = cursor.getString(3);
                contexts.add(TransportContext.builder().setBackendName(cursor.getString(1))
                        .setPriority(PriorityMapping.valueOf(cursor.getInt(2)))
                        .setExtras(extras == null ? null : Base64.decode(extras, Base64.DEFAULT)).build());
            }
        }
        return contexts;
    }

    @Override
    public Map<String, Long> loadClientMetrics() {
        Map<String, Long> dropped = new LinkedHashMap<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT backend_name, events_dropped_count FROM log_event_dropped", null)) {
            while (cursor.moveToNext()) {
                dropped.put(cursor.getString(0), cursor.getLong(1));
            }
        }
        return dropped;
    }

    @Override
    public void resetClientMetrics() {
        getWritableDatabase().delete("log_event_dropped", null, null);
    }

    /**
     * The section runs here in a plain SQLite transaction with no wait limit, while
     * datatransport's store gives up after a timeout and throws a SynchronizationException.
     */
    @Override
    public <T> T runCriticalSection(CriticalSection<T> section) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            T result = section.execute();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }
}
