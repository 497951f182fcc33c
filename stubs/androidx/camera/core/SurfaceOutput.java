// Stand-in for CameraX's SurfaceOutput (CameraX is not served): a surface a node provides for the
// targets (CameraEffect target bits) it serves.
package androidx.camera.core;

public interface SurfaceOutput {
  int getTargets();
}
