// Stand-in for AndroidX's LifecycleCoroutineScopeImpl (lifecycle-runtime is not served): a scope
// that is cancelled when its lifecycle is destroyed.
package androidx.lifecycle;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

public final class LifecycleCoroutineScopeImpl implements CoroutineScope {
  private final Lifecycle lifecycle;
  private final CoroutineContext coroutineContext;

  public LifecycleCoroutineScopeImpl(Lifecycle lifecycle, CoroutineContext coroutineContext) {
    this.lifecycle = lifecycle;
    this.coroutineContext = coroutineContext;
  }

  @Override
  public CoroutineContext getCoroutineContext() {
    return coroutineContext;
  }

  /** Watches the lifecycle, or cancels at once if it is already destroyed. */
  public void register() {
    // Checked at once on the calling thread; AndroidX launches this check on the main dispatcher.
    if (lifecycle.isDestroyed()) {
      cancel();
    } else {
      lifecycle.observers.add(this);
    }
  }

  void cancel() {
    JobKt.cancel(coroutineContext, null);
  }
}
