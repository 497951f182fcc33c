// Stand-in for Flutter's PlatformViewsAccessibilityDelegate (the Flutter engine is a host program,
// not served here), with the member names its implementer overrides: a = attach the accessibility
// bridge, b = whether a view uses a virtual display, i = detach the bridge.
package io.flutter.plugin.platform;

import io.flutter.view.AccessibilityBridge;

public interface PlatformViewsAccessibilityDelegate {
  void a(AccessibilityBridge bridge);

  boolean b(int viewId);

  void i();
}
