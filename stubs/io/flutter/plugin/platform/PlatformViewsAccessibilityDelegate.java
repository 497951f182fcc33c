// Stand-in for Flutter's PlatformViewsAccessibilityDelegate (the Flutter engine is a host program,
// not served here).
package io.flutter.plugin.platform;

import io.flutter.view.AccessibilityBridge;

public interface PlatformViewsAccessibilityDelegate {
  void attachAccessibilityBridge(AccessibilityBridge bridge);

  boolean usesVirtualDisplay(int viewId);

  void detachAccessibilityBridge();
}
