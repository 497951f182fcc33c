/*
 * Checks what the app's Flutter engine sends to Dart and answers from it on the settings and
 * restoration channels. DartSide records each raw outgoing message as channel name plus payload.
 * Settings are read from the first flutter/settings message after an activity starts. Restoration
 * data is put, read back, pushed and then confirmed or rejected through the engine's
 * RestorationChannel.
 */
package app.platform;

import static org.junit.Assert.*;

import android.util.DisplayMetrics;
import com.tordaria.penvo.DartSide;
import com.tordaria.penvo.MainActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.systemchannels.RestorationChannel;
import java.util.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlatformChannelsTest {
  /**
   * Starts a fresh MainActivity and returns the JSON payload of the first recorded
   * flutter/settings message; get() fails the test if none was sent.
   */
  private static JSONObject settingsAtStart() throws Exception {
    DartSide dart = new DartSide();
    Robolectric.buildActivity(MainActivity.class).setup();
    String line = dart.received.stream().filter(l -> l.startsWith("flutter/settings ")).findFirst().get();
    return new JSONObject(line.substring("flutter/settings ".length()));
  }

  @Test
  public void settingsAreSentToDartAtStartOnTheJsonChannel() throws Exception {
    JSONObject light = settingsAtStart();
    assertEquals(1.0, light.getDouble("textScaleFactor"), 0.0);
    assertEquals("light", light.getString("platformBrightness"));
    // Starting a second activity under night qualifiers yields dark brightness and a
    // configurationId one higher, so ids count up for each configuration sent.
    RuntimeEnvironment.setQualifiers("+night");
    JSONObject dark = settingsAtStart();
    assertEquals("dark", dark.getString("platformBrightness"));
    assertEquals(light.getInt("configurationId") + 1, dark.getInt("configurationId"));

    // Each sent configuration stays queued until Dart answers the one sent after it.
    StyledValues queue = new StyledValues(1);
    DisplayInfo second = new DisplayInfo(new DisplayMetrics());
    // The first enqueue returns null. Replying to the reply of the second entry drops the earlier
    // entry, which leaves only second queued.
    assertNull(queue.enqueueConfiguration(new DisplayInfo(new DisplayMetrics())));
    queue.enqueueConfiguration(second).reply(null);
    assertEquals(Arrays.asList(second), new ArrayList<>(queue.sent));
  }

  @Test
  public void restorationDataIsPutGotAndPushed() {
    DartSide dart = new DartSide();
    FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
    DartExecutor executor = engine.getDartExecutor();
    RestorationChannel restoration = engine.getRestorationChannel();
    // A put with bytes answers null; a later get returns a map flagged enabled together with those
    // same bytes.
    assertNull(DartSide.call(executor, "flutter/restoration", "put", new byte[] {1, 2}).value);
    Map<?, ?> got = (Map<?, ?>) DartSide.call(executor, "flutter/restoration", "get", null).value;
    assertEquals(Boolean.TRUE, got.get("enabled"));
    assertArrayEquals(new byte[] {1, 2}, (byte[]) got.get("data"));

    // Once Dart has asked, restored data is pushed; it is kept when Dart accepts it.
    restoration.setRestorationData(new byte[] {3});
    assertTrue(dart.received.get(0).startsWith("flutter/restoration push {"));
    byte[] pushed = {4};
    // A success answer from Dart makes the pushed bytes the channel's data. An error answer leaves
    // them unchanged and logs under the RestorationChannel tag.
    new ChannelResult(0, restoration.state, pushed).success(null);
    assertSame(pushed, restoration.getRestorationData());
    new ChannelResult(0, restoration.state, new byte[] {5}).error("busy", "try later", null);
    assertSame(pushed, restoration.getRestorationData());
    assertTrue(ShadowLog.getLogsForTag("RestorationChannel").get(0).msg.startsWith("Error busy while sending"));
  }
}
