// Stand-in for Guava's Futures.immediateFuture(null).
package futures;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public final class Results {
  /**
   * Not Guava's ListenableFuture here.
   */
  public static final Future<Void> EMPTY = CompletableFuture.completedFuture(null);
}
