// Stand-in for AndroidX's Lifecycle (lifecycle-runtime is not served): the slot that holds its
// coroutine scope, and the destroyed state that ends the scope.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Only destroyed or not here; AndroidX's abstract Lifecycle tracks a State enum.
 */
public class Lifecycle {
  public final AtomicReference<Object> internalScopeRef = new AtomicReference<>();
  final List<LifecycleCoroutineScopeImpl> observers = new ArrayList<>();
  private boolean destroyed;

  public boolean isDestroyed() {
    return destroyed;
  }

  /** Called by the host's onDestroy: cancels the scopes registered on it. */
  public void markDestroyed() {
    destroyed = true;
    for (LifecycleCoroutineScopeImpl scope : observers) {
      scope.cancel();
    }
    observers.clear();
  }
}
