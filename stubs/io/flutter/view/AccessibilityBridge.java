// Stand-in for Flutter's AccessibilityBridge (the Flutter engine is a host program, not served
// here): only handed to the platform-view controllers, which hold it while attached.
package io.flutter.view;

public class AccessibilityBridge {
}
