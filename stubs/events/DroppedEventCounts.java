// Stand-in for datatransport's ClientMetrics: dropped-event counts per log source over a time window.
package events;

import java.util.List;

public final class DroppedEventCounts {
  public static final int EVENT_LIMIT = Integer.MAX_VALUE;
  public final Window window;
  public final List<SourceMetrics> logSources;
  public final Object globalMetrics;
  public final String appNamespace;

  public DroppedEventCounts(Window window, List<SourceMetrics> logSources, Object globalMetrics, String appNamespace) {
    this.window = window;
    this.logSources = logSources;
    this.globalMetrics = globalMetrics;
    this.appNamespace = appNamespace;
  }

  public static final class Window {
    public final long startMs;
    public final long endMs;

    public Window(long startMs, long endMs) {
      this.startMs = startMs;
      this.endMs = endMs;
    }
  }

  public static final class SourceMetrics {
    public final String logSource;
    public final List<Dropped> dropped;

    public SourceMetrics(String logSource, List<Dropped> dropped) {
      this.logSource = logSource;
      this.dropped = dropped;
    }
  }

  public static final class Dropped {
    public final DropReason reason;
    public final long count;

    public Dropped(DropReason reason, long count) {
      this.reason = reason;
      this.count = count;
    }
  }
}
