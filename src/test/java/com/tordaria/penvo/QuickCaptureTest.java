/*
 * Robolectric tests of the quick-capture path. The first test builds QuickCaptureActivity with a
 * mode extra, then checks the Dart entrypoint and initial route its engine got, the transparent
 * fragment, and which channels answer on that engine. The second checks the two dynamic shortcuts
 * MainActivity publishes, each of which starts QuickCaptureActivity with its own mode.
 */
package com.tordaria.penvo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import io.flutter.embedding.android.TransparencyMode;
import io.flutter.embedding.engine.dart.DartExecutor;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuickCaptureTest {
  @Test
  public void quickCaptureRunsItsOwnDartEntryTransparentlyWithTheScannerAndPluginChannels() {
    QuickCaptureActivity activity = Robolectric.buildActivity(QuickCaptureActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), QuickCaptureActivity.class).putExtra("mode", "photo")).setup().get();
    DartExecutor executor = activity.getFlutterEngine().getDartExecutor();
    assertEquals("quickCaptureMain", executor.entrypoint);
    assertEquals("/quickcapture?mode=photo", executor.initialRoute);
    assertEquals(TransparencyMode.transparent, activity.flutterFragment.getTransparencyMode());
    // BAD_ARGS rather than notImplemented shows that a docscan handler is attached to this engine.
    assertEquals("BAD_ARGS", DartSide.call(executor, "com.tordaria.kakeibo/docscan", "correctPerspective", null).errorCode);
    assertEquals(0, DartSide.call(executor, "flutter.baseflow.com/permissions/methods", "checkPermissionStatus", 7).value);
    // MainActivity's own channels are not on this engine.
    assertEquals(true, DartSide.call(executor, "com.tordaria.kakeibo/iap", "isAvailable", null).notImplemented);

    // There is no mode extra here, so the route falls back to mode=mic.
    QuickCaptureActivity plain = Robolectric.buildActivity(QuickCaptureActivity.class).setup().get();
    assertEquals("/quickcapture?mode=mic", plain.getFlutterEngine().getDartExecutor().initialRoute);
  }

  @Test
  public void mainActivityPublishesTheMicAndPhotoShortcuts() {
    Robolectric.buildActivity(MainActivity.class).setup();
    List<ShortcutInfo> shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class).getDynamicShortcuts();
    assertEquals(2, shortcuts.size());
    for (ShortcutInfo shortcut : shortcuts) {
      // Ids are quick_ plus the mode, so quick_mic gives mic, which the extra and the penvo URI
      // must repeat.
      String mode = shortcut.getId().substring("quick_".length());
      Intent intent = shortcut.getIntent();
      assertNotNull(intent);
      assertEquals(QuickCaptureActivity.class.getName(), intent.getComponent().getClassName());
      assertEquals(mode, intent.getStringExtra("mode"));
      assertEquals("penvo://quickcapture/" + mode, intent.getDataString());
    }
    // The mic shortcut is picked by id rather than by its position in the list.
    assertEquals("语音记账", shortcuts.get(0).getId().equals("quick_mic") ? shortcuts.get(0).getShortLabel() : shortcuts.get(1).getShortLabel());
  }
}
