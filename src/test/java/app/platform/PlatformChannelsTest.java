package app.platform;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.DisplayMetrics;
import com.tordaria.penvo.DartSide;
import com.tordaria.penvo.MainActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.systemchannels.RestorationChannel;
import io.flutter.plugin.common.MethodChannel;
import java.util.Map;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlatformChannelsTest {
  @After
  public void tearDown() {
    DartExecutor.dart = null;
  }

  private static JSONObject settingsSent(DartSide dart) throws Exception {
    for (String line : dart.received) {
      if (line.startsWith("flutter/settings ")) {
        return new JSONObject(line.substring("flutter/settings ".length()));
      }
    }
    throw new AssertionError("no settings message in " + dart.received);
  }

  @Test
  public void settingsAreSentToDartAtStartOnTheJsonChannel() throws Exception {
    DartSide dart = new DartSide();
    Robolectric.buildActivity(MainActivity.class).setup();
    JSONObject light = settingsSent(dart);
    assertEquals(1.0, light.getDouble("textScaleFactor"), 0.0);
    assertTrue(light.get("alwaysUse24HourFormat") instanceof Boolean);
    assertEquals("light", light.getString("platformBrightness"));

    RuntimeEnvironment.setQualifiers("+night");
    DartSide nightDart = new DartSide();
    Robolectric.buildActivity(MainActivity.class).setup();
    JSONObject dark = settingsSent(nightDart);
    assertEquals("dark", dark.getString("platformBrightness"));
    assertEquals(light.getInt("configurationId") + 1, dark.getInt("configurationId"));

    // Each sent configuration stays queued until Dart answers the one sent after it.
    StyledValues queue = new StyledValues(1);
    DisplayInfo first = new DisplayInfo(new DisplayMetrics());
    DisplayInfo second = new DisplayInfo(new DisplayMetrics());
    assertNull(queue.enqueueConfiguration(first));
    queue.enqueueConfiguration(second).reply(null);
    assertEquals(1, queue.sent.size());
    assertSame(second, queue.sent.peek());
  }

  @Test
  public void restorationDataIsPutGotAndPushed() {
    DartSide dart = new DartSide();
    FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
    DartExecutor executor = engine.getDartExecutor();
    RestorationChannel restoration = engine.getRestorationChannel();
    assertNull(DartSide.call(executor, "flutter/restoration", "put", new byte[] {1, 2}).value);
    Map<?, ?> got = (Map<?, ?>) DartSide.call(executor, "flutter/restoration", "get", null).value;
    assertEquals(Boolean.TRUE, got.get("enabled"));
    assertArrayEquals(new byte[] {1, 2}, (byte[]) got.get("data"));

    // Once Dart has asked, restored data is pushed to it; it is kept when Dart accepts it.
    restoration.setRestorationData(new byte[] {3});
    assertTrue(dart.received.get(0).startsWith("flutter/restoration push {"));
    byte[] pushed = {4};
    new ChannelResult(0, restoration.state, pushed).success(null);
    assertSame(pushed, restoration.getRestorationData());
    new ChannelResult(0, restoration.state, new byte[] {5}).error("busy", "try later", null);
    assertSame(pushed, restoration.getRestorationData());
    assertTrue(ShadowLog.getLogsForTag("RestorationChannel").get(0).msg
        .contains("Error busy while sending restoration data to framework: try later"));
  }

  @Test
  public void methodCallsAreAnsweredThroughTheChannelCodec() {
    new DartSide();
    DartExecutor executor = new FlutterEngine(RuntimeEnvironment.getApplication()).getDartExecutor();
    new MethodChannel(executor, "test/answers").setMethodCallHandler((call, result) -> {
      if (call.method.equals("ok")) {
        result.success(call.arguments);
      } else if (call.method.equals("fail")) {
        result.error("E1", "failed", null);
      } else {
        result.notImplemented();
      }
    });
    assertEquals(7, DartSide.call(executor, "test/answers", "ok", 7).value);
    assertEquals("error E1 failed", DartSide.call(executor, "test/answers", "fail", null).toString());
    assertTrue(DartSide.call(executor, "test/answers", "other", null).notImplemented);
  }
}
