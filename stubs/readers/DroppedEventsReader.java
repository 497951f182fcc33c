// Stand-in for datatransport's loadClientMetrics cursor reader: groups the dropped-event rows by log
// source and builds the metrics over the window since the last upload.
package readers;

import android.database.Cursor;
import builders.EventBuilder;
import events.DropReason;
import events.DroppedEventCounts;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import store.EventDatabase;
import store.StoreFunction;

public final class DroppedEventsReader implements StoreFunction {
  private final EventDatabase database;
  private final Map<String, List<DroppedEventCounts.Dropped>> bySource;
  private final EventBuilder builder;

  @SuppressWarnings("unchecked")
  public DroppedEventsReader(EventDatabase database, Map map, EventBuilder builder, int kind) {
    this.database = database;
    this.bySource = map;
    this.builder = builder;
  }

  @Override
  public Object apply(Object input) {
    Cursor cursor = (Cursor) input;
    while (cursor.moveToNext()) {
      bySource.computeIfAbsent(cursor.getString(0), source -> new ArrayList<>())
          .add(new DroppedEventCounts.Dropped(DropReason.fromCode(cursor.getInt(1)), cursor.getLong(2)));
    }
    for (Map.Entry<String, List<DroppedEventCounts.Dropped>> entry : bySource.entrySet()) {
      builder.reasons.add(new DroppedEventCounts.SourceMetrics(entry.getKey(), entry.getValue()));
    }
    builder.source = database.timeWindow();
    return builder.build();
  }
}
