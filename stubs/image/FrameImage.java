// Stand-in for CameraX's ImageProxy.
package image;

public interface FrameImage {
  FrameInfo getFrameInfo();

  void close();
}
