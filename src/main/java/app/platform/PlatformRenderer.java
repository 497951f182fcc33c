/*
 * Lists the calls the platform-views channel makes on its renderer: creation on either layer,
 * disposal, touch, resize, offset, direction, orientation, focus clearing and syncing with the
 * native view hierarchy. Each view call names its view by an int id.
 */
package app.platform;

import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel.PlatformViewBufferResized;
import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel.PlatformViewCreationRequest;
import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel.PlatformViewResizeRequest;
import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel.PlatformViewTouch;

/**
 * The calls of the platform-views channel. createForTextureLayer creates a view drawn into a texture
 * and answers the texture's id.
 */
public interface PlatformRenderer {
  void onTouch(PlatformViewTouch touch);
  /**
   * The resize result comes back through onComplete, not as a return value.
   */
  void resize(PlatformViewResizeRequest request, PlatformViewBufferResized onComplete);
  void setDirection(int viewId, int direction);
  void offset(int viewId, double top, double left);
  void clearFocus(int viewId);
  void setOrientation(int viewId);
  /**
   * A single flag covers every view; no view id is passed.
   */
  void synchronizeToNativeViewHierarchy(boolean visible);
  long createForTextureLayer(PlatformViewCreationRequest request);
  void dispose(int viewId);
  void createForPlatformViewLayer(PlatformViewCreationRequest request);
}
