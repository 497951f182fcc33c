// Stand-in for CameraX camera-pipe's frame info that carries the capture result.
package metadata;

import camera.CaptureMetadata;
import image.FrameInfo;

public final class CaptureResultWrapper implements FrameInfo {
  public final CaptureMetadata result;

  public CaptureResultWrapper(CaptureMetadata result) {
    this.result = result;
  }
}
