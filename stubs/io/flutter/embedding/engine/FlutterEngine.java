// Stand-in for Flutter's FlutterEngine (the Flutter engine is a host program, not served here).
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
  private final Context context;
  private final DartExecutor dartExecutor = new DartExecutor();

  public FlutterEngine(Context context) {
    this.context = context;
  }

  public Context getContext() {
    return context;
  }

  public DartExecutor getDartExecutor() {
    return dartExecutor;
  }
}
