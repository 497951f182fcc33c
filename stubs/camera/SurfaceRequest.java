// Stand-in for CameraX's SurfaceRequest: takes the supplied surface; ending the request runs the
// release callback on the given executor.
package camera;

import android.util.Size;
import android.view.Surface;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public final class SurfaceRequest {
  public final Size resolution;
  public Surface surface;
  private Executor executor;
  private Consumer<? super SurfaceRequest> onRelease;

  public SurfaceRequest(Size resolution) {
    this.resolution = resolution;
  }

  public void supplySurface(Surface surface, Executor executor, Consumer<? super SurfaceRequest> onRelease) {
    this.surface = surface;
    this.executor = executor;
    this.onRelease = onRelease;
  }

  public void end() {
    executor.execute(() -> onRelease.accept(this));
  }
}
