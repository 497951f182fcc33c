// Stand-in for datatransport's ClientMetrics.Builder.
package builders;

import events.DroppedEventCounts;
import java.util.List;

public final class EventBuilder {
  public DroppedEventCounts.Window source;
  public List<DroppedEventCounts.SourceMetrics> reasons;
  public Object counts;
  public String text;

  public EventBuilder(int kind, boolean unused) {}

  public DroppedEventCounts build() {
    return new DroppedEventCounts(source, reasons, counts, text);
  }
}
