package app.platform;

import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel.PlatformViewBufferResized;
import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel.PlatformViewCreationRequest;
import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel.PlatformViewResizeRequest;
import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel.PlatformViewTouch;

/**
 * The calls of the platform-views channel. setListener passes on a touch, bindTexture resizes a view,
 * setSize sets its layout direction, setOffset places it, setQuality clears its focus, readFrameCount
 * creates a view drawn into a texture and answers the texture's id, and drawFrame disposes of a view.
 */
public interface PlatformRenderer {
  void setListener(PlatformViewTouch touch);
  void bindTexture(PlatformViewResizeRequest request, PlatformViewBufferResized onComplete);
  void setSize(int viewId, int direction);
  void setOffset(int viewId, double top, double left);
  void setQuality(int viewId);
  void setOrientation(int viewId);
  void setVisible(boolean visible);
  long readFrameCount(PlatformViewCreationRequest request);
  void drawFrame(int viewId);
  void createView(PlatformViewCreationRequest request);
}
