// Stand-in for CameraX camera-pipe's camera presence source.
package capture;

import kotlinx.coroutines.CoroutineScope;

public final class PipeCameraPresence {
  public final CoroutineScope scope;

  public PipeCameraPresence(CoroutineScope scope) {
    this.scope = scope;
  }
}
