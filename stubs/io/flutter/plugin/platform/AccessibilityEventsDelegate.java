// Stand-in for Flutter's AccessibilityEventsDelegate (the Flutter engine is a host program, not
// served here): holds the accessibility bridge while one is attached.
package io.flutter.plugin.platform;

import io.flutter.view.AccessibilityBridge;

public final class AccessibilityEventsDelegate {
  /**
   * A bare field here. Flutter's delegate sets the bridge through setAccessibilityBridge and
   * forwards accessibility events through it.
   */
  public AccessibilityBridge accessibilityBridge;
}
