// Stand-in for Flutter's PlatformViewsController2 (the Flutter engine is a host program, not served
// here): the views it holds by id (e) and its accessibility events delegate (f).
package io.flutter.plugin.platform;

import android.util.SparseArray;
import android.view.View;

public class PlatformViewsController2 {
  public final AccessibilityEventsDelegate f = new AccessibilityEventsDelegate();
  public final SparseArray<View> views = new SparseArray<>();

  public View e(int viewId) {
    return views.get(viewId);
  }

  public void i() {
    f.a = null;
  }
}
