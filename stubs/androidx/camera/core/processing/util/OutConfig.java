// Stand-in for CameraX's OutConfig (CameraX is not served): the targets (CameraEffect bits:
// 1 preview, 2 video capture, 4 image capture) an output serves.
package androidx.camera.core.processing.util;

public class OutConfig {
  private final int targets;

  public OutConfig(int targets) {
    this.targets = targets;
  }

  public int getTargets() {
    return targets;
  }
}
