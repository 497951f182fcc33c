// Stand-in for CameraX's ImageReaderProxy: hands out the newest frame.
package camera;

import image.FrameImage;

public interface FrameReader {
  FrameImage acquireLatestImage();
}
