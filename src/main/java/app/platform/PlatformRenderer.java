package app.platform;

/**
 * Size, offset, quality, orientation, visibility and frame operations every renderer must provide.
 */
public interface PlatformRenderer {
  void setListener(RenderListener listener);
  void bindTexture(RenderTexture texture, ImageCodec codec);
  void setSize(int width, int height);
  void setOffset(int offset, double scale, double skew);
  void setQuality(int quality);
  void setOrientation(int orientation);
  void setVisible(boolean visible);
  long readFrameCount(RenderFrame buffer);
  void drawFrame(RenderFrame frame);
}
