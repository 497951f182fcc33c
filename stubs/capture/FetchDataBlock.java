// Stand-in for CameraX camera-pipe's fetch-data coroutine: completes the completer with the presence.
package capture;

import futures.CompleterHandle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FetchDataBlock implements Function2<Object, Object, Object> {
  private final PipeCameraPresence presence;
  private final CompleterHandle completer;

  public FetchDataBlock(PipeCameraPresence presence, CompleterHandle completer, Object continuation) {
    this.presence = presence;
    this.completer = completer;
  }

  @Override
  public Object invoke(Object scope, Object continuation) {
    completer.set(presence);
    return Unit.INSTANCE;
  }
}
