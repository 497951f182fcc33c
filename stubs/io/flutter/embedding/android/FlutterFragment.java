// Stand-in for Flutter's FlutterFragment (the Flutter engine is a host program, not served here):
// it holds the engine the host activity configures.
package io.flutter.embedding.android;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragment {
  final FlutterEngine engine;
  private final boolean engineInjected;

  FlutterFragment(FlutterEngine engine, boolean engineInjected) {
    this.engine = engine;
    this.engineInjected = engineInjected;
  }

  /** Whether the engine came from the host (a cached engine), not made by this fragment. */
  public boolean isFlutterEngineInjected() {
    return engineInjected;
  }
}
