// Stand-in for CameraX's surface release lambda: frees the surface and its texture.
package surfaces;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import java.util.function.Consumer;

public final class ReleaseCallback implements Consumer<Object> {
  private final Surface surface;
  private final SurfaceTexture texture;

  public ReleaseCallback(int kind, Surface surface, SurfaceTexture texture) {
    this.surface = surface;
    this.texture = texture;
  }

  @Override
  public void accept(Object result) {
    surface.release();
    texture.release();
  }
}
