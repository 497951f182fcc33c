/*
 * Starts MainActivity under Robolectric and sends method calls from a simulated Dart side to three
 * plugin channels: permissions, share and the scanner event stream. Immediate answers go through
 * call. Calls that wait on the system use DartSide.send and complete later, once an activity
 * result or permission result comes back and await returns. Permission groups travel as the
 * plugin's integer codes, and statuses come back as integers.
 */
package app.plugin.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import com.tordaria.penvo.DartSide;
import com.tordaria.penvo.DartSide.Reply;
import com.tordaria.penvo.MainActivity;
import dev.fluttercommunity.plus.share.SharePlusPendingIntent;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugins.GeneratedPluginRegistrant;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The plugins GeneratedPluginRegistrant puts on an activity's engine, called as Dart calls them. */
@RunWith(RobolectricTestRunner.class)
public class PluginChannelsTest {
  private static final String PERMISSIONS = "flutter.baseflow.com/permissions/methods";
  private static final String SHARE = "dev.fluttercommunity.plus/share";
  private static final String SCANNER = "dev.steenbakker.mobile_scanner/scanner/event";
  private MainActivity activity;
  private DartExecutor executor;
  private Context app;

  @Before
  public void setUp() {
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    executor = activity.getFlutterEngine().getDartExecutor();
    app = RuntimeEnvironment.getApplication();
  }

  /**
   * Fails the test unless Dart got a completed, implemented, error-free reply, then returns its
   * value.
   */
  private Object call(String channel, String method, Object args) {
    Reply reply = DartSide.call(executor, channel, method, args);
    assertTrue(reply.done && !reply.notImplemented && reply.errorCode == null);
    return reply.value;
  }

  @Test
  public void checkServiceStatusReportsEachGroupsService() {
    LocationManager location = app.getSystemService(LocationManager.class);
    shadowOf(location).setLocationEnabled(true);
    // The answer for codes 3 and "5" follows the location setting, 1 when on and 0 when off; a
    // code sent as a string is accepted too.
    assertEquals(1, call(PERMISSIONS, "checkServiceStatus", 3));
    shadowOf(location).setLocationEnabled(false);
    assertEquals(0, call(PERMISSIONS, "checkServiceStatus", "5"));
    // Code 16 answers 1 with location off, code 21 answers 1 once the Bluetooth adapter is
    // enabled, and code 1 answers 2, the value the phone check below gives when there is no
    // service.
    assertEquals(1, call(PERMISSIONS, "checkServiceStatus", 16));
    shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
    assertEquals(1, call(PERMISSIONS, "checkServiceStatus", 21));
    assertEquals(2, call(PERMISSIONS, "checkServiceStatus", 1));

    // Phone: 2 without telephony or a dialer, else whether the SIM is ready.
    shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, false);
    assertEquals(2, call(PERMISSIONS, "checkServiceStatus", 8));
    shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
    TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
    shadowOf(telephony).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
    // Telephony alone is not enough: with no activity resolving a tel: call intent, the answer
    // stays 2.
    assertEquals(2, call(PERMISSIONS, "checkServiceStatus", 8));
    ResolveInfo dialer = new ResolveInfo();
    dialer.activityInfo = new ActivityInfo();
    dialer.activityInfo.packageName = "com.example.dialer";
    dialer.activityInfo.name = "Dial";
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(
        new Intent(Intent.ACTION_CALL, Uri.parse("tel:123123")), dialer);
    // Once a dialer resolves, the SIM state decides: absent gives 0 and ready gives 1.
    shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
    assertEquals(0, call(PERMISSIONS, "checkServiceStatus", 8));
    shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
    assertEquals(1, call(PERMISSIONS, "checkServiceStatus", 8));
  }

  @Test
  public void statusRationaleAndSettingsFollowTheManifestAndGrants() {
    // Code 1 answers 0 until the camera permission is granted, then 1.
    assertEquals(0, call(PERMISSIONS, "checkPermissionStatus", 1));
    shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    assertEquals(1, call(PERMISSIONS, "checkPermissionStatus", 1));
    assertEquals(0, call(PERMISSIONS, "checkPermissionStatus", 2)); // contacts: not in the manifest
    assertEquals(1, call(PERMISSIONS, "checkPermissionStatus", 6)); // no Android permission

    // The rationale answer for code 7 mirrors the package manager's flag for RECORD_AUDIO; code 2
    // still answers false.
    assertEquals(false, call(PERMISSIONS, "shouldShowRequestPermissionRationale", 7));
    shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
    assertEquals(true, call(PERMISSIONS, "shouldShowRequestPermissionRationale", 7));
    assertEquals(false, call(PERMISSIONS, "shouldShowRequestPermissionRationale", 2));

    // openAppSettings answers true and starts the app details screen for this package.
    assertEquals(true, call(PERMISSIONS, "openAppSettings", null));
    Intent settings = shadowOf(activity.getApplication()).getNextStartedActivity();
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    assertEquals("package:" + app.getPackageName(), settings.getDataString());
  }

  @Test
  public void requestPermissionsAnswersWhenTheActivityPassesTheResultsOn() {
    shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    // A group that is already granted is answered at once, without asking the system.
    assertEquals(Map.of(1, 1), call(PERMISSIONS, "requestPermissions", List.of(1)));

    // Microphone and calendar go to the system in one request with code 24.
    Reply pending = DartSide.send(executor, PERMISSIONS, "requestPermissions", List.of(1, 7, 0));
    assertFalse(pending.done);
    ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
    assertEquals(24, request.requestCode);
    List<String> names = Arrays.asList(request.requestedPermissions);
    assertEquals(List.of(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_CALENDAR,
        Manifest.permission.READ_CALENDAR), names);
    // While one request is pending, another is refused with an already-running error instead of
    // being queued.
    Reply running = DartSide.call(executor, PERMISSIONS, "requestPermissions", List.of(7));
    assertEquals("PermissionHandler.PermissionManager", running.errorCode);
    assertTrue(running.errorMessage.contains("already running"));

    // The results are matched by position to the requested names. The pending reply merges them
    // with the already granted camera status and completes only after this call.
    activity.onRequestPermissionsResult(24, request.requestedPermissions, new int[] {
        PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
    pending.await();
    Map<?, ?> results = (Map<?, ?>) pending.value;
    assertEquals(1, results.get(1));
    assertEquals(1, results.get(7));
    assertEquals(4, results.get(0)); // one calendar name denied, no rationale: permanently denied

    // Battery optimisation is a settings screen, answered through the activity result.
    Reply battery = DartSide.send(executor, PERMISSIONS, "requestPermissions", List.of(16));
    assertFalse(battery.done);
    // The battery screen is started for result with code 209. The reply reports 1 because
    // PowerManager shows the app as ignoring optimisations when the result comes back.
    ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(209, screen.requestCode);
    assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", screen.intent.getAction());
    shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
    shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, null);
    assertEquals(Map.of(16, 1), battery.await().value);
  }

  @Test
  public void shareStartsTheSheetAndAnswersOnCompletion() throws Exception {
    // A non-map argument is answered with the error code "error".
    Reply notMap = DartSide.call(executor, SHARE, "share", "text");
    assertEquals("error", notMap.errorCode);

    Map<String, Object> args = new HashMap<>();
    args.put("text", "¥12.50 lunch");
    args.put("subject", "penvo");
    // The first share stays pending while its sheet is open. Starting a second share completes the
    // first with the unavailable result string, so only one reply waits at a time.
    Reply first = DartSide.send(executor, SHARE, "share", args);
    assertFalse(first.done);
    // The chooser carries the share intent as EXTRA_INTENT, with the subject copied from the
    // arguments.
    Intent firstSent = shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("penvo", firstSent.getStringExtra(Intent.EXTRA_SUBJECT));
    Reply second = DartSide.send(executor, SHARE, "share", Map.of("text", "again"));
    assertEquals("dev.fluttercommunity.plus/share/unavailable", first.await().value);

    ShadowActivity.IntentForResult sheet = shadowOf(activity).getNextStartedActivityForResult();
    // The second sheet is a chooser started for result with code 22643, carrying the new call's
    // text.
    assertEquals(22643, sheet.requestCode);
    assertEquals(Intent.ACTION_CHOOSER, sheet.intent.getAction());
    Intent sent = sheet.intent.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("again", sent.getStringExtra(Intent.EXTRA_TEXT));
    // The system reports the chosen target to share_plus's receiver, then the sheet returns.
    PendingIntent.getBroadcast(activity, 0, new Intent(activity, SharePlusPendingIntent.class),
            PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE)
        .send(activity, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT,
            new ComponentName("com.example.mail", "com.example.mail.Compose")));
    shadowOf(Looper.getMainLooper()).idle();
    // Receiving the chosen component does not answer yet. The reply waits for the sheet's activity
    // result and then returns the component flattened as package/class.
    assertFalse(second.done);
    shadowOf(activity).receiveResult(sheet.intent, Activity.RESULT_OK, null);
    assertEquals("com.example.mail/com.example.mail.Compose", second.await().value);

    // shareUri is not handled on this channel and is reported as unimplemented.
    assertTrue(DartSide.call(executor, SHARE, "shareUri", Map.of()).notImplemented);
  }

  @Test
  public void scannerEventChannelKeepsTheSinkWhileListened() {
    // Listening and cancelling on the engine's own registration both reply null.
    assertNull(call(SCANNER, "listen", null));
    assertNull(call(SCANNER, "cancel", null));

    // Once a dispatcher is built on the executor, listen stores an event sink in its target field
    // and cancel clears it again.
    PlatformCallDispatcher scanner = new PlatformCallDispatcher(executor);
    call(SCANNER, "listen", null);
    assertNotNull(scanner.target);
    call(SCANNER, "cancel", null);
    assertNull(scanner.target);
  }
}
