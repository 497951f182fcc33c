// Stand-in for Compose's global snapshot observer lists; notifying makes pending listeners active.
package registry;

import java.util.Collections;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ListenerRegistry {
  public static final Object LOCK = new Object();
  public static List<Object> pendingListeners = Collections.emptyList();
  public static List<Object> listeners = Collections.emptyList();

  public static void notifyRegistry() {
    synchronized (LOCK) {
      listeners = CollectionsKt.plus(listeners, pendingListeners);
      pendingListeners = Collections.emptyList();
    }
  }
}
