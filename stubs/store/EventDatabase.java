// Stand-in for datatransport's SQLiteEventStore: stored events, their transport contexts and the
// dropped-event counts, on SQLite (schema: src/main/resources/store/event_store.sql).
package store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Base64;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreConfig;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import events.DropReason;
import events.DroppedEventCounts;
import sqlite.DatabaseConnection;

public final class EventDatabase implements TransactionalSource, CleanupSource {
  public final Clock clock;
  public final EventStoreConfig config;
  private final DatabaseConnection connection;

  public EventDatabase(Clock clock, EventStoreConfig config, DatabaseConnection connection) {
    this.clock = clock;
    this.config = config;
    this.connection = connection;
  }

  public SQLiteDatabase openDatabase() {
    return connection.getWritableDatabase();
  }

  /** Runs the function on the database inside one transaction. */
  public Object query(StoreFunction function) {
    SQLiteDatabase db = openDatabase();
    // The transaction is begun once here with no retry on a locked database, unlike
    // SQLiteEventStore, which keeps retrying until its lock timeout runs out.
    db.beginTransaction();
    try {
      Object result = function.apply(db);
      db.setTransactionSuccessful();
      return result;
    } finally {
      db.endTransaction();
    }
  }

  public static Object readCursor(Cursor cursor, StoreFunction function) {
    try {
      return function.apply(cursor);
    } finally {
      cursor.close();
    }
  }

  public void recordDropped(long count, DropReason reason, String logSource) {
    query(db -> {
      SQLiteStatement update = ((SQLiteDatabase) db).compileStatement(
          "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?");
      update.bindLong(1, count);
      update.bindString(2, logSource);
      update.bindLong(3, reason.ordinal());
      if (update.executeUpdateDelete() == 0) {
        SQLiteStatement insert = ((SQLiteDatabase) db).compileStatement(
            "INSERT INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, ?)");
        insert.bindString(1, logSource);
        insert.bindLong(2, reason.ordinal());
        insert.bindLong(3, count);
        insert.executeInsert();
      }
      return null;
    });
  }

  /** From the last metrics upload to now. */
  public DroppedEventCounts.Window timeWindow() {
    return (DroppedEventCounts.Window) readCursor(
        openDatabase().rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]),
        cursor -> new DroppedEventCounts.Window(((Cursor) cursor).moveToFirst() ? ((Cursor) cursor).getLong(0) : 0, clock.getTime()));
  }

  /** Stores one event under its transport context, adding the context when it is new. */
  public void persist(TransportContext context, String transportName, byte[] payload) {
    // No storage limit is checked here, unlike datatransport's SQLiteEventStore, which drops the
    // event and counts it as cache full once the store reaches its configured size; event metadata
    // and event codes are not stored either.
    String extras = context.getExtras() == null ? null : Base64.encodeToString(context.getExtras(), Base64.DEFAULT);
    String priority = String.valueOf(PriorityMapping.toInt(context.getPriority()));
    query(input -> {
      SQLiteDatabase db = (SQLiteDatabase) input;
      long contextId = -1;
      try (Cursor cursor = db.rawQuery("SELECT _id, extras FROM transport_contexts WHERE backend_name = ? AND priority = ?",
          new String[] {context.getBackendName(), priority})) {
        while (contextId < 0 && cursor.moveToNext()) {
          if (java.util.Objects.equals(extras, cursor.getString(1))) {
            contextId = cursor.getLong(0);
          }
        }
      }
      if (contextId < 0) {
        SQLiteStatement insert = db.compileStatement("INSERT INTO transport_contexts (backend_name, priority, extras) VALUES (?, ?, ?)");
        insert.bindString(1, context.getBackendName());
        insert.bindString(2, priority);
        if (extras == null) {
          insert.bindNull(3);
        } else {
          insert.bindString(3, extras);
        }
        contextId = insert.executeInsert();
      }
      SQLiteStatement event = db.compileStatement(
          "INSERT INTO events (context_id, transport_name, timestamp_ms, payload) VALUES (?, ?, ?, ?)");
      event.bindLong(1, contextId);
      event.bindString(2, transportName);
      event.bindLong(3, clock.getTime());
      event.bindBlob(4, payload);
      event.executeInsert();
      return null;
    });
  }
}
