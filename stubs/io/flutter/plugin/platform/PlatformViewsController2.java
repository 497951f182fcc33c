// Stand-in for Flutter's PlatformViewsController2 (the Flutter engine is a host program, not served
// here): the views it holds by id and its accessibility events delegate.
package io.flutter.plugin.platform;

import android.util.SparseArray;
import android.view.View;

public class PlatformViewsController2 {
  public final AccessibilityEventsDelegate accessibilityEventsDelegate = new AccessibilityEventsDelegate();
  public final SparseArray<View> views = new SparseArray<>();

  public View getPlatformViewById(int viewId) {
    return views.get(viewId);
  }

  public void detachAccessibilityBridge() {
    accessibilityEventsDelegate.accessibilityBridge = null;
  }
}
