// Stand-in for Flutter's FlutterEngine (the Flutter engine is a host program, not served here).
package io.flutter.embedding.engine;

import android.content.Context;
import app.platform.SettingsHandler;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.systemchannels.RestorationChannel;

public class FlutterEngine {
  private final Context context;
  private final DartExecutor dartExecutor = new DartExecutor();
  private final SettingsHandler settingsChannel = new SettingsHandler(dartExecutor);
  private final RestorationChannel restorationChannel = new RestorationChannel(dartExecutor);

  /**
   * Unlike Flutter's constructor, this one loads and starts no engine; it only keeps the context.
   */
  public FlutterEngine(Context context) {
    this.context = context;
  }

  public Context getContext() {
    return context;
  }

  public DartExecutor getDartExecutor() {
    return dartExecutor;
  }

  public SettingsHandler getSettingsChannel() {
    return settingsChannel;
  }

  public RestorationChannel getRestorationChannel() {
    return restorationChannel;
  }
}
