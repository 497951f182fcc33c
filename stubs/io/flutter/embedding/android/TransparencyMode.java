// Stand-in for Flutter's TransparencyMode (the Flutter engine is a host program, not served here).
package io.flutter.embedding.android;

public enum TransparencyMode {
  opaque,
  transparent
}
