// Stand-in for CameraX's SurfaceProcessorInternal (CameraX is not served): takes output surfaces.
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceOutput;

public interface SurfaceProcessorInternal {
  void onOutputSurface(SurfaceOutput surfaceOutput);
}
