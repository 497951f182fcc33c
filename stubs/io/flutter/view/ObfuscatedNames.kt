// The obfuscated name PlatformCallDispatcher writes for Flutter's AccessibilityBridge stand-in.
package io.flutter.view

typealias k_2 = AccessibilityBridge
