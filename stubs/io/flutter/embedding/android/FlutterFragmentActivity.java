// Stand-in for Flutter's FlutterFragmentActivity (the Flutter engine is a host program, not served
// here). onCreate makes the engine, lets the subclass configure it and runs the Dart entrypoint,
// as Flutter does; it also offers registerForActivityResult and passes activity and permission
// results on, to the plugins' listeners as Flutter's ActivityPluginBinding does.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.format.DateFormat;
import app.platform.Brightness;
import app.platform.DisplayInfo;
import app.platform.SettingsHandler;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.Lifecycle;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.PluginRegistry;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends the framework Activity, where Flutter's FlutterFragmentActivity extends androidx
 * FragmentActivity. Fragment hosting comes from neither class here, and the lifecycle comes from
 * the field below.
 */
public class FlutterFragmentActivity extends Activity {
  public FlutterFragment flutterFragment;
  private final Map<Integer, ActivityResultRegistration<?, ?>> registrations = new HashMap<>();
  private final Lifecycle lifecycle = new Lifecycle();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FlutterEngine engine = new FlutterEngine(this);
    configureFlutterEngine(engine);
    if (savedInstanceState != null) {
      engine.getRestorationChannel().setRestorationData(savedInstanceState.getByteArray("framework"));
    }
    sendUserSettings(engine);
    flutterFragment = new FlutterFragment(engine, false, getTransparencyMode());
    engine.getDartExecutor().executeDartEntrypoint(getDartEntrypointFunctionName(), getInitialRoute());
  }

  @Override
  protected void onDestroy() {
    lifecycle.markDestroyed();
    super.onDestroy();
  }

  public Lifecycle getLifecycle() {
    return lifecycle;
  }

  /** As Flutter's view does when it attaches: the user's settings go to Dart on flutter/settings. */
  void sendUserSettings(FlutterEngine engine) {
    Configuration configuration = getResources().getConfiguration();
    boolean night = (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    DisplayInfo sent = new DisplayInfo(getResources().getDisplayMetrics());
    Map<String, Object> message = new HashMap<>();
    message.put("textScaleFactor", configuration.fontScale);
    message.put("alwaysUse24HourFormat", DateFormat.is24HourFormat(this));
    message.put("platformBrightness", (night ? Brightness.dark : Brightness.light).name);
    message.put("configurationId", sent.serial);
    SettingsHandler settings = engine.getSettingsChannel();
    settings.channel.send(message, settings.config.enqueueConfiguration(sent));
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    FlutterEngine engine = getFlutterEngine();
    if (engine != null) {
      outState.putByteArray("framework", engine.getRestorationChannel().getRestorationData());
    }
  }

  public FlutterEngine getFlutterEngine() {
    return flutterFragment == null ? null : flutterFragment.engine;
  }

  /**
   * Empty here, so no plugins are registered unless a subclass does it. Flutter's version
   * registers the generated plugins unless the engine was injected.
   */
  public void configureFlutterEngine(FlutterEngine flutterEngine) {
  }

  public String getDartEntrypointFunctionName() {
    return "main";
  }

  public String getInitialRoute() {
    Intent intent = getIntent();
    String route = intent == null ? null : intent.getStringExtra("route");
    return route == null ? "/" : route;
  }

  /**
   * Always opaque here. Flutter's activity derives this from the background mode in the launching
   * intent, which defaults to opaque.
   */
  public TransparencyMode getTransparencyMode() {
    return TransparencyMode.opaque;
  }

  /**
   * There is no lifecycle check here. androidx throws IllegalStateException when an activity
   * registers once it is STARTED, but this stub accepts a registration at any time.
   */
  public <I, O> ActivityResultLauncher<I> registerForActivityResult(
      ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
    int requestCode = 0x10000 + registrations.size();
    registrations.put(requestCode, new ActivityResultRegistration<>(contract, callback));
    return new ActivityResultLauncher<I>() {
      @Override
      public void launch(I input) {
        startActivityForResult(contract.createIntent(FlutterFragmentActivity.this, input), requestCode);
      }
    };
  }

  private final List<PluginRegistry.ActivityResultListener> activityResultListeners = new ArrayList<>();
  private final List<PluginRegistry.RequestPermissionsResultListener> permissionsResultListeners =
      new ArrayList<>();

  public void addActivityResultListener(PluginRegistry.ActivityResultListener listener) {
    activityResultListeners.add(listener);
  }

  public void addRequestPermissionsResultListener(PluginRegistry.RequestPermissionsResultListener listener) {
    permissionsResultListeners.add(listener);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    ActivityResultRegistration<?, ?> registration = registrations.get(requestCode);
    if (registration != null) {
      registration.deliver(resultCode, data);
    } else if (!deliverToListeners(requestCode, resultCode, data)) {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  private boolean deliverToListeners(int requestCode, int resultCode, Intent data) {
    boolean handled = false;
    for (PluginRegistry.ActivityResultListener listener : new ArrayList<>(activityResultListeners)) {
      handled = listener.onActivityResult(requestCode, resultCode, data) || handled;
    }
    return handled;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    boolean handled = false;
    for (PluginRegistry.RequestPermissionsResultListener listener : new ArrayList<>(permissionsResultListeners)) {
      handled = listener.onRequestPermissionsResult(requestCode, permissions, grantResults) || handled;
    }
    if (!handled) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  private static final class ActivityResultRegistration<I, O> {
    final ActivityResultContract<I, O> contract;
    final ActivityResultCallback<O> callback;

    ActivityResultRegistration(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
      this.contract = contract;
      this.callback = callback;
    }

    void deliver(int resultCode, Intent data) {
      callback.onActivityResult(contract.parseResult(resultCode, data));
    }
  }
}
