/*
 * Starts the main activity under Robolectric with native graphics, so bitmaps are really encoded
 * and decoded. The test takes the Flutter engine's Dart executor and sends method calls over
 * channels that share one name prefix. Each channel is checked for the answers it gives: WebP
 * encoding, tones and widget refresh, review requests, perspective correction, document save and
 * pick, and widget card queries. The Reply fields done, value, errorCode and notImplemented tell
 * apart a success, a null answer, an argument error and an unknown method. The call helper is used
 * where the channel answers at once. DartSide.send leaves the reply open, so a test can answer a
 * started activity first and then await the reply.
 */
package app.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import com.google.android.play.core.review.ReviewManager;
import com.tordaria.penvo.DartSide;
import com.tordaria.penvo.DartSide.Reply;
import com.tordaria.penvo.MainActivity;
import com.tordaria.penvo.QuickCaptureWidgetReceiver;
import io.flutter.embedding.engine.dart.DartExecutor;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

/** DocScanner's six channels, registered as the activities register them and called as Dart calls them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocScannerChannelsTest {
  /**
   * Prepended to every channel name in the call helper and in the direct send calls.
   */
  private static final String P = "com.tordaria.kakeibo/";
  private MainActivity activity;
  private DartExecutor dart;

  @Before
  public void register() {
    // Running setup takes the activity through its lifecycle, which registers the channels before
    // each test.
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    dart = activity.getFlutterEngine().getDartExecutor();
  }

  private Reply call(String channel, String method, Object args) {
    return DartSide.call(dart, P + channel, method, args);
  }

  /**
   * Pairs alternate key and value; an odd-length array fails at kv[i + 1], and a non-String key
   * fails the cast.
   */
  private static Map<String, Object> args(Object... kv) {
    Map<String, Object> map = new HashMap<>();
    for (int i = 0; i < kv.length; i += 2) {
      map.put((String) kv[i], kv[i + 1]);
    }
    return map;
  }

  /**
   * JPEG bytes at quality 95 act as the photo input that the channels decode.
   */
  private static byte[] jpeg(Bitmap bitmap) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
    return out.toByteArray();
  }

  @Test
  public void webpEncodesDecodableImagesOnly() {
    Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
    photo.eraseColor(Color.rgb(200, 40, 40));
    byte[] webp = (byte[]) call("webp", "encode", args("bytes", jpeg(photo), "quality", 70)).value;
    // A WebP file is a RIFF container, with "RIFF" at byte 0 and "WEBP" at byte 8.
    assertEquals("RIFF", new String(webp, 0, 4, StandardCharsets.US_ASCII));
    assertEquals("WEBP", new String(webp, 8, 4, StandardCharsets.US_ASCII));
    Bitmap decoded = BitmapFactory.decodeByteArray(webp, 0, webp.length);
    assertEquals(40, decoded.getWidth());
    // Bytes that do not decode give a successful reply with a null value, not an error. The
    // quality is omitted here and still accepted.
    Reply undecodable = call("webp", "encode", args("bytes", new byte[] {1, 2, 3}));
    assertTrue(undecodable.done && undecodable.errorCode == null && undecodable.value == null);
    // Leaving out bytes is an argument error, unlike bad bytes.
    assertEquals("BAD_ARGS", call("webp", "encode", args("quality", 80)).errorCode);
    assertTrue(call("webp", "decode", null).notImplemented);
  }

  @Test
  public void siriPlaysTonesAndLaunchesTheRefreshInTheLifecycleScope() {
    Reply swipe = call("siri", "playSwipe", null);
    assertTrue(swipe.done && swipe.errorCode == null && swipe.value == null);
    assertNull(call("siri", "playDing", null).errorCode);
    assertNull(call("siri", "refreshWidget", null).errorCode);
    // After refreshWidget the lifecycle's coroutine scope exists, and a second refresh reuses that
    // same scope.
    Object scope = activity.getLifecycle().internalScopeRef.get();
    assertNotNull(scope);
    call("siri", "refreshWidget", null);
    assertEquals(scope, activity.getLifecycle().internalScopeRef.get());
    assertTrue(call("siri", "speak", null).notImplemented);
  }

  @Test
  public void requestReviewAnswersAtOnceAndLaunchesTheGrantedFlow() {
    // The launched list is static, so flows from earlier tests are cleared first.
    ReviewManager.launched.clear();
    Reply reply = call("review", "requestReview", null);
    // The reply comes back before the review flow runs.
    assertTrue(reply.done && reply.value == null && reply.errorCode == null);
    // Idling runs the posted work that launches the granted flow.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, ReviewManager.launched.size());
    assertEquals(activity.getPackageName(), ReviewManager.launched.get(0).packageName);
    assertTrue(call("review", "other", null).notImplemented);
  }

  @Test
  public void correctPerspectiveFlattensTheSheetInAPhoto() {
    // A dark background with a white four-sided sheet whose corners are (150,80), (500,110),
    // (470,400) and (120,380).
    Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(photo);
    canvas.drawColor(Color.rgb(40, 35, 30));
    Paint white = new Paint(Paint.ANTI_ALIAS_FLAG);
    white.setColor(Color.WHITE);
    Path sheet = new Path();
    sheet.moveTo(150, 80);
    sheet.lineTo(500, 110);
    sheet.lineTo(470, 400);
    sheet.lineTo(120, 380);
    sheet.close();
    canvas.drawPath(sheet, white);
    byte[] out = (byte[]) call("docscan", "correctPerspective", args("bytes", jpeg(photo))).value;
    Bitmap flat = BitmapFactory.decodeByteArray(out, 0, out.length);
    // The longer edges: top 351 / bottom 350 wide, left 301 / right 291 high.
    assertTrue(flat.getWidth() + "x" + flat.getHeight(), Math.abs(flat.getWidth() - 351) <= 8 && Math.abs(flat.getHeight() - 301) <= 8);
    // Points 12 px in from each corner, plus the centre, must be near white (red above 220,
    // against a background red of 40). This shows the output holds only the sheet.
    int[][] inside = {{12, 12}, {flat.getWidth() - 12, 12}, {flat.getWidth() - 12, flat.getHeight() - 12}, {12, flat.getHeight() - 12}, {flat.getWidth() / 2, flat.getHeight() / 2}};
    for (int[] p : inside) {
      assertTrue(Color.red(flat.getPixel(p[0], p[1])) > 220);
    }

    // A round sheet has no four-corner outline; undecodable bytes give nothing to crop.
    canvas.drawColor(Color.rgb(40, 35, 30));
    // The same photo repainted with a white disc of radius 180 in place of the quadrilateral.
    canvas.drawCircle(320, 240, 180, white);
    Reply round = call("docscan", "correctPerspective", args("bytes", jpeg(photo)));
    assertTrue(round.done && round.errorCode == null && round.value == null);
    Reply junk = call("docscan", "correctPerspective", args("bytes", new byte[] {9, 9}));
    assertTrue(junk.done && junk.errorCode == null && junk.value == null);
    // With no bytes key the call is an argument error.
    assertEquals("BAD_ARGS", call("docscan", "correctPerspective", args()).errorCode);
    assertTrue(call("docscan", "scan", null).notImplemented);
  }

  /**
   * Pops the next activity started for result, feeds back the code and an optional data Uri, and
   * returns the started intent for checks. If nothing was started, reading started.intent throws.
   */
  private Intent answer(int resultCode, Uri uri) {
    ShadowActivity shadow = shadowOf(activity);
    ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
    shadow.receiveResult(started.intent, resultCode, uri == null ? null : new Intent().setData(uri));
    return started.intent;
  }

  /**
   * Rethrows checked exceptions unchecked, because the stream supplier lambdas cannot throw them.
   */
  private static <T> T open(Callable<T> stream) {
    try {
      return stream.call();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  @Test
  public void saveTextThenPickTextThroughTheDocumentPages() throws Exception {
    // The document the picker hands back: a content Uri backed by a real file, as a documents provider does.
    File file = new File(activity.getFilesDir(), "notes.csv");
    Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3Anotes.csv");
    ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
    // Output and input both point at one file, so what saveText writes is what pickText reads
    // back.
    resolver.registerOutputStreamSupplier(uri, () -> open(() -> new FileOutputStream(file)));
    resolver.registerInputStreamSupplier(uri, () -> open(() -> new FileInputStream(file)));
    // Non-ASCII text makes the byte comparison below confirm UTF-8 encoding.
    Reply saved = DartSide.send(dart, P + "filepicker", "saveText", args("fileName", "notes.csv", "text", "日期,金额\n"));
    Intent create = answer(Activity.RESULT_OK, uri);
    assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
    assertEquals("notes.csv", create.getStringExtra(Intent.EXTRA_TITLE));
    // The save reply's value is the chosen document's Uri string.
    assertEquals(uri.toString(), saved.await().value);
    assertEquals("日期,金额\n", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

    Reply picked = DartSide.send(dart, P + "filepicker", "pickText", null);
    Intent open = answer(Activity.RESULT_OK, uri);
    assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.getAction());
    assertArrayEquals(new String[] {"*/*"}, open.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
    assertEquals("日期,金额\n", picked.await().value);
  }

  @Test
  public void filePickerAnswersCancelsAndSupersededRequestsWithNull() {
    // A cancelled picker answers done with a null value.
    Reply cancelled = DartSide.send(dart, P + "filepicker", "pickText", null);
    answer(Activity.RESULT_CANCELED, null);
    assertTrue(cancelled.await().done);
    assertNull(cancelled.value);

    Reply first = DartSide.send(dart, P + "filepicker", "saveText", args("fileName", "a.txt", "text", "a"));
    Reply second = DartSide.send(dart, P + "filepicker", "pickText", null);
    // Starting the pick supersedes the save, which is answered with null and no error while the
    // pick stays open.
    assertTrue(first.await().done && first.value == null && first.errorCode == null);
    assertFalse(second.done);
    // Discards the save page started first, so answer handles the pick page.
    shadowOf(activity).getNextStartedActivityForResult();
    answer(Activity.RESULT_CANCELED, null);
    assertTrue(second.await().done);

    // A save without text is an argument error.
    assertEquals("BAD_ARGS", call("filepicker", "saveText", args("fileName", "a.txt")).errorCode);
    assertTrue(call("filepicker", "share", null).notImplemented);
  }

  @Test
  public void quickCardReportsAndRequestsTheCard() {
    // hasCard is false until a widget id is bound to the quick capture receiver.
    assertEquals(false, call("quickcard", "hasCard", null).value);
    ComponentName receiver = new ComponentName(activity, QuickCaptureWidgetReceiver.class);
    shadowOf(AppWidgetManager.getInstance(activity)).bindAppWidgetId(7, receiver);
    assertEquals(true, call("quickcard", "hasCard", null).value);

    // With no home activity resolving, launcherPackage is null.
    assertNull(call("quickcard", "launcherPackage", null).value);
    ResolveInfo home = new ResolveInfo();
    home.activityInfo = new ActivityInfo();
    home.activityInfo.packageName = "com.example.launcher";
    home.activityInfo.name = "Home";
    shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
    assertEquals("com.example.launcher", call("quickcard", "launcherPackage", null).value);

    // requestAddCard reports whether the widget manager supports pinning.
    shadowOf(AppWidgetManager.getInstance(activity)).setRequestPinAppWidgetSupported(false);
    assertEquals(false, call("quickcard", "requestAddCard", null).value);
    shadowOf(AppWidgetManager.getInstance(activity)).setRequestPinAppWidgetSupported(true);
    assertEquals(true, call("quickcard", "requestAddCard", null).value);

    // Nothing resolves: both pages fail to start. Then the app details page is there.
    shadowOf(activity.getApplication()).checkActivities(true);
    // With activity checks on, a start that does not resolve fails and the channel answers false
    // instead of throwing.
    assertEquals(false, call("quickcard", "openAppPermissionSettings", null).value);
    Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
    shadowOf(activity.getPackageManager()).addResolveInfoForIntent(details, home);
    assertEquals(true, call("quickcard", "openAppPermissionSettings", null).value);
    // The page that finally started is the app details settings page.
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    assertTrue(call("quickcard", "removeCard", null).notImplemented);
  }
}
