// Stand-in for CameraX's ImageReaderProxy.OnImageAvailableListener.
package camera;

public interface FrameAvailableListener {
  void onImageAvailable(FrameReader reader);
}
