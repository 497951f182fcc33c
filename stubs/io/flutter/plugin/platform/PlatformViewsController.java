// Stand-in for Flutter's PlatformViewsController (the Flutter engine is a host program, not served
// here): views made by the factory registered for their type (app.platform.ViewConfig), kept by id;
// usesVirtualDisplay(id) tells views drawn into a texture.
package io.flutter.plugin.platform;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseLongArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import app.platform.PlatformRenderer;
import app.platform.ViewConfig;
import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel.PlatformViewBufferResized;
import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel.PlatformViewBufferSize;
import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel.PlatformViewCreationRequest;
import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel.PlatformViewResizeRequest;
import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel.PlatformViewTouch;
import java.util.HashMap;
import java.util.Map;

public class PlatformViewsController {
  public final Context context;
  public final AccessibilityEventsDelegate accessibilityEventsDelegate = new AccessibilityEventsDelegate();
  public final ChannelHandler channelHandler = new ChannelHandler(this);
  public boolean synchronizeToNativeViewHierarchy;
  public final Map<String, ViewConfig> registry = new HashMap<>();
  public final SparseArray<View> views = new SparseArray<>();
  public final SparseLongArray textureIds = new SparseLongArray();
  private long nextTextureId;

  public PlatformViewsController(Context context) {
    this.context = context;
  }

  public boolean usesVirtualDisplay(int viewId) {
    return textureIds.indexOfKey(viewId) >= 0;
  }

  public View getPlatformViewById(int viewId) {
    return views.get(viewId);
  }

  public void detachAccessibilityBridge() {
    accessibilityEventsDelegate.accessibilityBridge = null;
  }

  int toPhysical(double logical) {
    return (int) Math.round(logical * context.getResources().getDisplayMetrics().density);
  }

  View create(PlatformViewCreationRequest request) {
    ViewConfig config = registry.get(request.viewType);
    if (config == null) {
      throw new IllegalStateException("Trying to create a platform view of unregistered type: " + request.viewType);
    }
    if (views.get(request.viewId) != null) {
      throw new IllegalStateException("Trying to create an already created platform view, view id: " + request.viewId);
    }
    View view = config.target.create(context, request.viewId, request.params);
    view.setFocusable(config.focusable);
    view.setClickable(config.clickable);
    view.setLayoutDirection(request.direction);
    view.setLayoutParams(new ViewGroup.LayoutParams(toPhysical(request.logicalWidth), toPhysical(request.logicalHeight)));
    views.put(request.viewId, view);
    return view;
  }

  /** The channel calls, under the project's handler names. */
  public static final class ChannelHandler implements PlatformRenderer {
    public final PlatformViewsController controller;

    ChannelHandler(PlatformViewsController controller) {
      this.controller = controller;
    }

    @Override
    public void createForPlatformViewLayer(PlatformViewCreationRequest request) {
      controller.create(request);
    }

    /** Creates a view drawn into a texture and answers the texture's id. */
    @Override
    public long createForTextureLayer(PlatformViewCreationRequest request) {
      controller.create(request);
      // Texture ids here come from a counter starting at 0 and no texture is made, unlike Flutter,
      // which takes a surface texture entry from the engine's texture registry.
      long textureId = controller.nextTextureId++;
      controller.textureIds.put(request.viewId, textureId);
      return textureId;
    }

    @Override
    public void resize(PlatformViewResizeRequest request, PlatformViewBufferResized onComplete) {
      View view = controller.views.get(request.viewId);
      int width = controller.toPhysical(request.newLogicalWidth);
      int height = controller.toPhysical(request.newLogicalHeight);
      view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
      onComplete.run(new PlatformViewBufferSize(width, height));
    }

    /** Sets the view's layout direction. */
    @Override
    public void setDirection(int viewId, int direction) {
      controller.views.get(viewId).setLayoutDirection(direction);
    }

    /** Places the view at (left, top) in physical pixels. */
    @Override
    public void offset(int viewId, double top, double left) {
      View view = controller.views.get(viewId);
      view.setX(controller.toPhysical(left));
      view.setY(controller.toPhysical(top));
    }

    /** Clears the view's focus. */
    @Override
    public void clearFocus(int viewId) {
      controller.views.get(viewId).clearFocus();
    }

    /** Flutter's handler has no call for this id; the dispatcher answers it from the controllers. */
    @Override
    public void setOrientation(int viewId) {
    }

    @Override
    public void synchronizeToNativeViewHierarchy(boolean visible) {
      controller.synchronizeToNativeViewHierarchy = visible;
    }

    /** Disposes of the view. */
    @Override
    public void dispose(int viewId) {
      // Disposing here only forgets the view and its texture id, unlike Flutter, which also calls
      // the view's own dispose and releases what it was drawn into.
      controller.views.remove(viewId);
      controller.textureIds.delete(viewId);
    }

    @Override
    public void onTouch(PlatformViewTouch touch) {
      // Only one pointer at (x, y) with no meta state is sent here, unlike Flutter, which rebuilds
      // every pointer from the touch's coordinate lists.
      MotionEvent event = MotionEvent.obtain(touch.downTime, touch.eventTime, touch.action, touch.x, touch.y, 0);
      controller.views.get(touch.viewId).dispatchTouchEvent(event);
      event.recycle();
    }
  }
}
