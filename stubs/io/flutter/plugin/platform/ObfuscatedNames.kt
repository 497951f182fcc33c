// The obfuscated names PlatformCallDispatcher writes, fully qualified, for the stand-ins of
// Flutter's platform-view classes: aliases, not second classes.
package io.flutter.plugin.platform

typealias g_2 = PlatformViewsAccessibilityDelegate
typealias i = PlatformViewsController
typealias h_2 = PlatformViewsController2
