// Stand-in for the request types of Flutter's PlatformViewsChannel (the Flutter engine is a host
// program, not served here); the handler interface is the project's app.platform.PlatformRenderer.
package io.flutter.embedding.engine.systemchannels;

public final class PlatformViewsChannel {
  /**
   * Cannot be built here. Flutter's channel is made on the Dart executor and hands decoded calls
   * to its handler.
   */
  private PlatformViewsChannel() {
  }

  public static final class PlatformViewCreationRequest {
    public final int viewId;
    public final String viewType;
    public final double logicalWidth;
    public final double logicalHeight;
    public final int direction;
    public final Object params;

    public PlatformViewCreationRequest(int viewId, String viewType, double logicalWidth, double logicalHeight,
        int direction, Object params) {
      this.viewId = viewId;
      this.viewType = viewType;
      this.logicalWidth = logicalWidth;
      this.logicalHeight = logicalHeight;
      this.direction = direction;
      this.params = params;
    }
  }

  public static final class PlatformViewResizeRequest {
    public final int viewId;
    public final double newLogicalWidth;
    public final double newLogicalHeight;

    public PlatformViewResizeRequest(int viewId, double newLogicalWidth, double newLogicalHeight) {
      this.viewId = viewId;
      this.newLogicalWidth = newLogicalWidth;
      this.newLogicalHeight = newLogicalHeight;
    }
  }

  public static final class PlatformViewBufferSize {
    public final int width;
    public final int height;

    public PlatformViewBufferSize(int width, int height) {
      this.width = width;
      this.height = height;
    }
  }

  public interface PlatformViewBufferResized {
    void run(PlatformViewBufferSize bufferSize);
  }

  /** A touch on a platform view: one pointer, in the view's physical pixels. */
  public static final class PlatformViewTouch {
    public final int viewId;
    public final long downTime;
    public final long eventTime;
    public final int action;
    public final float x;
    public final float y;

    public PlatformViewTouch(int viewId, long downTime, long eventTime, int action, float x, float y) {
      this.viewId = viewId;
      this.downTime = downTime;
      this.eventTime = eventTime;
      this.action = action;
      this.x = x;
      this.y = y;
    }
  }
}
