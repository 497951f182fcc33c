// Stand-in for Flutter's FlutterFragment (the Flutter engine is a host program, not served here):
// it holds the engine the host activity configures.
package io.flutter.embedding.android;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * This is a plain holder, not an androidx Fragment as Flutter's is, so it has no view or lifecycle
 * of its own.
 */
public class FlutterFragment {
  final FlutterEngine engine;
  private final boolean engineInjected;
  private final TransparencyMode transparencyMode;

  FlutterFragment(FlutterEngine engine, boolean engineInjected, TransparencyMode transparencyMode) {
    this.engine = engine;
    this.engineInjected = engineInjected;
    this.transparencyMode = transparencyMode;
  }

  /** Whether the Flutter view is drawn over a transparent background. */
  public TransparencyMode getTransparencyMode() {
    return transparencyMode;
  }

  /** Whether the engine came from the host (a cached engine), not made by this fragment. */
  public boolean isFlutterEngineInjected() {
    return engineInjected;
  }
}
