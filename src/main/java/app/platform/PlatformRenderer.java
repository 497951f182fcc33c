package app.platform;

import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel.PlatformViewBufferResized;
import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel.PlatformViewCreationRequest;
import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel.PlatformViewResizeRequest;
import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel.PlatformViewTouch;

/**
 * Size, offset, quality, orientation, visibility and frame operations every renderer must provide.
 */
public interface PlatformRenderer {
  void setListener(PlatformViewTouch listener);
  void bindTexture(PlatformViewResizeRequest texture, PlatformViewBufferResized codec);
  void setSize(int width, int height);
  void setOffset(int offset, double scale, double skew);
  void setQuality(int quality);
  void setOrientation(int orientation);
  void setVisible(boolean visible);
  long readFrameCount(PlatformViewCreationRequest buffer);
  void drawFrame(int frame);
  void createView(PlatformViewCreationRequest request);
}
