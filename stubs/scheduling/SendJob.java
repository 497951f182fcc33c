// Stand-in for datatransport's WorkInitializer: the event store and the work scheduler.
package scheduling;

import com.google.android.datatransport.runtime.TransportContext;
import store.CleanupSource;

public final class SendJob {
  public final CleanupSource store;
  public final Sender sender;

  public SendJob(CleanupSource store, Sender sender) {
    this.store = store;
    this.sender = sender;
  }

  /** Stand-in for datatransport's WorkScheduler. */
  public interface Sender {
    void send(TransportContext context, int attemptNumber, boolean force);
  }
}
