/*
 * Drives the event database through TaskDispatcher objects to check expiry cleanup, dropped-event
 * counting, clearing of those counts and sending of stored contexts. The store reads time through
 * a lambda over the now field, so each step sets now before it acts. With 600,000 ms given to
 * EventStoreConfig and now at 1,000,000, events stamped before 400,000 are removed and one stamped
 * exactly 400,000 stays.
 */
package app.telemetry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import app.platform.ImageCodec;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreConfig;
import events.DropReason;
import events.DroppedEventCounts;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import scheduling.SendJob;
import scheduling.StoreContext;
import sqlite.DatabaseConfig;
import sqlite.DatabaseConnection;
import store.EventDatabase;

@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
  /**
   * The store's clock; persist and the tests set it before each operation.
   */
  private long now;
  private final EventDatabase store = new EventDatabase(() -> now, new EventStoreConfig(600_000),
      new DatabaseConnection(RuntimeEnvironment.getApplication(), new DatabaseConfig("events.db", 1, "store/event_store.sql")));

  /**
   * Every context gets HIGHEST priority, which is why that word appears in the send test's
   * expected strings.
   */
  private static TransportContext context(String backend, byte[] extras) {
    return TransportContext.builder().setBackendName(backend).setExtras(extras).setPriority(Priority.HIGHEST).build();
  }

  /**
   * Sets the clock first so the stored event is stamped with the given time.
   */
  private void persist(long at, TransportContext context, String transport) {
    now = at;
    store.persist(context, transport, new byte[] {1});
  }

  /**
   * Returns whatever ImageCodec(1) computes from the query's cursor; the tests compare it with
   * true or false. Try-with-resources closes the cursor after the answer is computed.
   */
  private Object hasRows(String sql) {
    try (Cursor cursor = store.openDatabase().rawQuery(sql, null)) {
      return new ImageCodec(1).apply(cursor);
    }
  }

  @Test
  public void expiredEventsAreDeletedAndCountedAsTooOldPerTransport() {
    // Trace: A's events at 100,000 and 399,999 are older than the 400,000 cutoff, B's 200,000 is
    // older and B's 400,000 is kept, so three rows go.
    persist(100_000, context("cct", null), "A");
    persist(399_999, context("cct", null), "A");
    persist(200_000, context("cct", null), "B");
    persist(400_000, context("cct", null), "B");
    store.recordDropped(3, DropReason.CACHE_FULL, "A");
    now = 1_000_000;

    // The cleanup call answers with the number of deleted rows.
    assertEquals(3, new TaskDispatcher(5, store).call());
    assertEquals(true, hasRows("SELECT * FROM events WHERE timestamp_ms = 400000"));
    assertEquals(false, hasRows("SELECT * FROM events WHERE timestamp_ms < 400000"));

    DroppedEventCounts counts = (DroppedEventCounts) new TaskDispatcher(4, store).call();
    assertEquals(2, counts.logSources.size());
    for (DroppedEventCounts.SourceMetrics source : counts.logSources) {
      long tooOld = 0;
      long full = 0;
      for (DroppedEventCounts.Dropped dropped : source.dropped) {
        tooOld += dropped.reason == DropReason.MESSAGE_TOO_OLD ? dropped.count : 0;
        full += dropped.reason == DropReason.CACHE_FULL ? dropped.count : 0;
      }
      // A has two expired events plus the three CACHE_FULL drops recorded above; B has one expired
      // event and no CACHE_FULL drops.
      assertEquals(source.logSource.equals("A") ? 2 : 1, tooOld);
      assertEquals(source.logSource.equals("A") ? 3 : 0, full);
    }
    assertEquals(1_000_000, counts.window.endMs);
  }

  @Test
  public void clearingDroppedCountsStampsTheUploadTime() {
    store.recordDropped(4, DropReason.PAYLOAD_TOO_BIG, "A");
    now = 5_000;

    // Clearing through the StoreContext answers null.
    assertNull(new TaskDispatcher(6, new StoreContext(store)).call());

    DroppedEventCounts counts = (DroppedEventCounts) new TaskDispatcher(4, store).call();
    assertTrue(counts.logSources.isEmpty());
    // After clearing, the counting window starts at the clock value at the time of clearing.
    assertEquals(5_000, counts.window.startMs);
  }

  @Test
  public void everyContextWithEventsIsSentOnceWithItsExtras() {
    persist(1, context("cct", null), "A");
    persist(2, context("cct", null), "B");
    persist(3, context("other", new byte[] {7, 8}), "A");
    // A context row with no events, which the send job must skip.
    store.openDatabase().execSQL("INSERT INTO transport_contexts (backend_name, priority, extras) VALUES ('idle', 0, NULL)");
    List<String> sent = new ArrayList<>();

    new TaskDispatcher(0, new SendJob(store, (context, attempt, force) -> {
      sent.add(context.getBackendName() + " " + context.getPriority() + " " + attempt + " " + force);
      if (context.getBackendName().equals("other")) {
        assertArrayEquals(new byte[] {7, 8}, context.getExtras());
      } else {
        assertNull(context.getExtras());
      }
    })).call();

    // Sorting keeps the check independent of the order in which the job visits contexts.
    sent.sort(null);
    // cct is sent once although it holds events for transports A and B, and idle is never sent.
    assertEquals(List.of("cct HIGHEST 1 false", "other HIGHEST 1 false"), sent);
  }
}
