/*
 * Runs MainActivity under Robolectric and drives it from a line-based script, printing what
 * happens so that a session can be replayed without a device. run registers
 * CalendarProviderStandIn for the com.android.calendar authority, prints the dynamic shortcuts,
 * and then reads the script line by line, skipping blank lines and # comments. The first word of
 * each line selects an action. After every line, settle pumps the main looper and prints what Dart
 * received, any replies that have arrived, widgets that rendered again and activities that were
 * started. settle also keeps the last activity-for-result request, so that a later answer line can
 * reply to it. fromJson turns script JSON into codec values, and jsonValue turns replies back into
 * JSON.
 */
package com.tordaria.penvo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Bundle;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import app.composition.TextViewApplier;
import com.android.providers.calendar.CalendarProviderStandIn;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ProductInfo;
import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start command: launches the app under Robolectric and plays the Dart side from a script
 * (-Dscript=FILE; see README). Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
  /**
   * Parallel to pendingLabels: the Reply of each call line whose answer has not been printed yet,
   * with its method name at the same index in the other list.
   */
  private final List<DartSide.Reply> pending = new ArrayList<>();
  private final List<String> pendingLabels = new ArrayList<>();
  private Activity activity;
  /**
   * The latest startActivityForResult request seen by settle; every answer line replies to it, so
   * an answer line needs an earlier request.
   */
  private ShadowActivity.IntentForResult lastForResult;
  /**
   * Counts byte replies written to disk, naming the files reply-1.bin, reply-2.bin and so on for
   * the whole run.
   */
  private int saved;
  /**
   * The last widget id bound; ids start at 1, and each widget line takes the next one.
   */
  private int widgets;

  @Test
  public void run() throws Exception {
    // Created before the activity, so messages Android sends to Dart during setup are already
    // recorded.
    DartSide dart = new DartSide();
    Robolectric.setupContentProvider(CalendarProviderStandIn.class, "com.android.calendar");
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    for (ShortcutInfo shortcut : activity.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
      System.out.println("shortcut " + shortcut.getId() + " \"" + shortcut.getShortLabel() + "\" " + shortcut.getIntent().toUri(0));
    }
    // The path comes from -Dscript; without it the property is null and new File(null) throws
    // NullPointerException.
    for (String line : Files.readAllLines(new File(System.getProperty("script")).toPath())) {
      if (line.isBlank() || line.startsWith("#")) {
        continue;
      }
      System.out.println("> " + line);
      // The split is limited to four words, so the fourth keeps the rest of the line, spaces
      // included: call CH M {"a": 1} gives CH, M and the JSON text.
      String[] words = line.trim().split("\\s+", 4);
      switch (words[0]) {
        case "call":
          // Sent without waiting; settle prints the reply when it comes, labelled with the method
          // name. Without a JSON argument the call carries null.
          pending.add(DartSide.send(executor(), words[1], words[2], words.length > 3 ? fromJson(new JSONTokener(words[3]).nextValue()) : null));
          pendingLabels.add(words[2]);
          break;
        case "answer":
          // Code 24 is answered as a permission result for the permissions of the last request:
          // words[2] is split on whitespace, granted becomes PERMISSION_GRANTED and any other word
          // PERMISSION_DENIED.
          if (words[1].equals("24")) {
            String[] answers = words[2].split("\\s+");
            int[] grants = new int[answers.length];
            for (int i = 0; i < answers.length; i++) {
              grants[i] = answers[i].equals("granted") ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            activity.onRequestPermissionsResult(24, shadowOf(activity).getLastRequestedPermission().requestedPermissions, grants);
            break;
          }
          // Any other code answers lastForResult: cancel gives RESULT_CANCELED with no data, and
          // any other text becomes the data Uri with RESULT_OK. The code only selects the
          // share-sheet step below.
          Intent data = words[2].equals("cancel") ? null : new Intent().setData(Uri.parse(words[2]));
          if (words[1].equals("22643") && data != null) {
            // The share sheet: the system tells the chooser's sender which target was picked.
            IntentSender chosen = lastForResult.intent.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER);
            // Here words[2] is read as a flattened component name such as pkg/.Cls; the idle
            // afterwards lets what the sender triggers run before the result is delivered.
            chosen.sendIntent(activity, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT,
                ComponentName.unflattenFromString(words[2])), null, null);
            shadowOf(Looper.getMainLooper()).idle();
          }
          shadowOf(activity).receiveResult(lastForResult.intent, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
          break;
        case "notify":
          // Format notify PACKAGE title | text | big text: the part after the package is split on
          // | with the spaces around it trimmed, limit -1 keeps empty trailing parts, and missing
          // parts become empty strings.
          String[] parts = line.trim().split("\\s+", 3)[2].split("\\s*\\|\\s*", -1);
          Notification notification = new Notification();
          notification.extras.putCharSequence(Notification.EXTRA_TITLE, parts[0]);
          notification.extras.putCharSequence(Notification.EXTRA_TEXT, parts.length > 1 ? parts[1] : "");
          notification.extras.putCharSequence(Notification.EXTRA_BIG_TEXT, parts.length > 2 ? parts[2] : "");
          // The package fills both package fields, with id 1 and this process's uid and user;
          // setupService creates a new service instance for every notify line.
          Robolectric.setupService(NotificationMonitorService.class).onNotificationPosted(new StatusBarNotification(
              words[1], words[1], 1, null, Process.myUid(), 0, 0, notification, Process.myUserHandle(), System.currentTimeMillis()));
          break;
        case "catalogue":
          // Format catalogue A B C D with at least five words: A is passed twice and B is parsed
          // as an int. The micro price keeps only the digits and dots of C and multiplies by 10^6,
          // so 1.99 gives 1990000.
          String[] product = line.trim().split("\\s+");
          IapClient.setCatalogue(new ProductInfo(product[1], Integer.parseInt(product[2]), product[1], "", product[3],
              Math.round(Double.parseDouble(product[3].replaceAll("[^0-9.]", "")) * 1e6), product[4]));
          break;
        case "widget":
          // Stored in FlutterSharedPreferences under the flutter. prefix that Flutter's
          // shared_preferences plugin reads, before the widget renders.
          prefs().putString("flutter.widget_theme", words[1]).commit();
          String[] size = words[2].split("x");
          AppWidgetManager manager = AppWidgetManager.getInstance(activity);
          ComponentName provider = new ComponentName(activity, QuickCaptureWidgetReceiver.class);
          // The provider is registered on the first widget line only; later lines reuse it.
          if (manager.getInstalledProviders().isEmpty()) {
            AppWidgetProviderInfo info = new AppWidgetProviderInfo();
            info.provider = provider;
            shadowOf(manager).addInstalledProvider(info);
          }
          int id = ++widgets;
          shadowOf(manager).bindAppWidgetId(id, provider);
          Bundle options = new Bundle();
          // For WxH, W goes in as the minimum width and H as the maximum height, so 250x110 gives
          // 250 and 110.
          options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, Integer.parseInt(size[0]));
          options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, Integer.parseInt(size[1]));
          manager.updateAppWidgetOptions(id, options);
          System.out.println(QuickCaptureWidgetReceiver.render(activity, id));
          // The render is printed directly, so it is cleared here to keep settle from reporting it
          // as rendered again.
          TextViewApplier.rendered.clear();
          break;
        case "quickcapture":
          FlutterFragmentActivity capture = Robolectric.buildActivity(QuickCaptureActivity.class,
              new Intent(activity, QuickCaptureActivity.class).putExtra("mode", words[1])).setup().get();
          DartExecutor executor = capture.getFlutterEngine().getDartExecutor();
          System.out.println("dart entrypoint " + executor.entrypoint + " route " + executor.initialRoute);
          break;
        case "prefs":
          // Booleans keep their type, and numbers that fit an int are stored with putLong.
          // Everything else, including doubles, larger whole numbers and null, is stored as its
          // string form, so 2.5 becomes "2.5".
          Object value = fromJson(new JSONTokener(words[2]).nextValue());
          SharedPreferences.Editor editor = prefs();
          if (value instanceof Boolean) {
            editor.putBoolean(words[1], (Boolean) value);
          } else if (value instanceof Integer) {
            editor.putLong(words[1], (Integer) value);
          } else {
            editor.putString(words[1], String.valueOf(value));
          }
          editor.commit();
          break;
        default:
          System.out.println("unknown line");
      }
      // Runs after every line, unknown ones included, so the output of one line prints before the
      // next line is echoed.
      settle(dart);
    }
  }

  private static SharedPreferences.Editor prefs() {
    return RuntimeEnvironment.getApplication().getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit();
  }

  private DartExecutor executor() {
    // Always the engine of the activity built in run, never that of a quickcapture activity.
    return ((FlutterFragmentActivity) activity).getFlutterEngine().getDartExecutor();
  }

  /** Runs the main looper until the replies sent so far have come, or for up to 3 s. */
  private void settle(DartSide dart) throws Exception {
    // Waits at most 3 s per line; replies still missing then stay in pending and are printed by a
    // later settle once they arrive.
    long end = System.currentTimeMillis() + 3000;
    int printed = 0;
    do {
      shadowOf(Looper.getMainLooper()).idle();
      // received is cleared at the end, so each message Dart got during this line prints exactly
      // once.
      for (; printed < dart.received.size(); printed++) {
        System.out.println("dart <- " + dart.received.get(printed));
      }
      for (Iterator<DartSide.Reply> it = pending.iterator(); it.hasNext(); ) {
        DartSide.Reply reply = it.next();
        if (reply.done) {
          // The index must be taken before it.remove() shifts the list, so that the label removed
          // belongs to this reply.
          int index = pending.indexOf(reply);
          String label = pendingLabels.remove(index);
          it.remove();
          // A non-null value prints as JSON; otherwise toString shows notImplemented, the error,
          // or null.
          System.out.println("-> " + label + ": " + (reply.value != null ? toJson(reply.value) : reply.toString()));
        }
      }
      for (Integer id : TextViewApplier.rendered.keySet()) {
        System.out.println("widget " + id + " rendered again");
        TextViewApplier.rendered.remove(id);
      }
      Intent started;
      while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
        System.out.println("started " + started.toUri(0));
      }
      ShadowActivity.IntentForResult forResult;
      // Only the newest request is kept; earlier ones drained in the same pass are dropped.
      while ((forResult = shadowOf(activity).getNextStartedActivityForResult()) != null) {
        lastForResult = forResult;
      }
      // Being a do-while, the looper idles at least once even when nothing is pending.
      if (pending.isEmpty()) {
        break;
      }
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        break;
      }
    } while (System.currentTimeMillis() < end);
    dart.received.clear();
  }

  private static Object fromJson(Object json) throws Exception {
    if (json instanceof JSONObject) {
      Map<String, Object> map = new LinkedHashMap<>();
      for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
        String key = keys.next();
        map.put(key, fromJson(((JSONObject) json).get(key)));
      }
      return map;
    } else if (json instanceof JSONArray) {
      List<Object> list = new ArrayList<>();
      for (int i = 0; i < ((JSONArray) json).length(); i++) {
        list.add(fromJson(((JSONArray) json).get(i)));
      }
      return list;
    } else if (json instanceof String && ((String) json).startsWith("@file:")) {
      return Files.readAllBytes(new File(((String) json).substring(6)).toPath());
    } else if (json instanceof Number && ((Number) json).doubleValue() == Math.rint(((Number) json).doubleValue())) {
      long whole = ((Number) json).longValue();
      // Casting to int and comparing tests the fit: 3000000000 changes under the cast, so it stays
      // a Long.
      return whole == (int) whole ? (Object) (int) whole : (Object) whole;
    }
    return json == JSONObject.NULL ? null : json;
  }

  private String toJson(Object value) throws Exception {
    return String.valueOf(jsonValue(value));
  }

  /** The value as JSON; bytes become "<N bytes> FILE", saved under target/start-out. */
  private Object jsonValue(Object value) throws Exception {
    if (value instanceof byte[]) {
      // The path is relative to the working directory, and the run-wide counter keeps replies from
      // overwriting each other.
      File file = new File("target/start-out/reply-" + (++saved) + ".bin");
      file.getParentFile().mkdirs();
      Files.write(file.toPath(), (byte[]) value);
      return "<" + ((byte[]) value).length + " bytes> " + file;
    } else if (value instanceof Map) {
      JSONObject object = new JSONObject();
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
        object.put(String.valueOf(entry.getKey()), jsonValue(entry.getValue()));
      }
      return object;
    } else if (value instanceof List) {
      JSONArray array = new JSONArray();
      for (Object item : (List<?>) value) {
        array.put(jsonValue(item));
      }
      return array;
    }
    // null becomes JSONObject.NULL so that it prints as null inside the JSON text.
    return value == null ? JSONObject.NULL : value;
  }
}
