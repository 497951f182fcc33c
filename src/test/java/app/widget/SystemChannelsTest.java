/*
 * Drives three of the app's platform channels the way Dart would, through the FlutterEngine of a
 * started MainActivity, and checks the replies and their side effects. Calendar sync is checked by
 * reading the calendar provider's database tables directly after each call. The
 * notification-settings and app-store calls are checked through the activities Robolectric records
 * as started. Whether an intent resolves is switched per step with checkActivities and registered
 * resolve infos, so both the preferred path and the fallback of each call are reached.
 */
package app.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.Uri;
import com.android.providers.calendar.CalendarProviderStandIn;
import com.tordaria.penvo.DartSide;
import com.tordaria.penvo.MainActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import java.util.Arrays;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SystemChannelsTest {
  private static final String CALENDAR = "com.tordaria.kakeibo/calendar_reminder";
  private static final String NOTIFY = "com.tordaria.kakeibo/notify_settings";
  private static final String STORE = "com.tordaria.kakeibo/app_store";
  private final Application app = RuntimeEnvironment.getApplication();
  private CalendarProviderStandIn provider;
  private MainActivity activity;
  private DartExecutor executor;

  @Before
  public void setUp() {
    // Registered under the com.android.calendar authority, so calendar content URIs reach this
    // provider and its db can be queried afterwards.
    provider = Robolectric.setupContentProvider(CalendarProviderStandIn.class, "com.android.calendar");
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    executor = activity.getFlutterEngine().getDartExecutor();
  }

  private DartSide.Reply call(String channel, String method) {
    return DartSide.call(executor, channel, method, null);
  }

  private static Map<String, Object> event(long at, String title, String content) {
    return Map.of("at", at, "title", title, "content", content);
  }

  private DartSide.Reply sync(String name, Object... events) {
    return DartSide.call(executor, CALENDAR, "sync", Map.of("calendar", name, "events", Arrays.asList(events)));
  }

  /**
   * group_concat joins all rows into one ';'-separated string in row order, so a whole table is
   * compared in one assertion.
   */
  private String rows(String columns, String table) {
    return DatabaseUtils.stringForQuery(provider.db, "SELECT group_concat(" + columns + ", ';') FROM " + table, null);
  }

  @Test
  public void syncWritesOnlyFutureEventsWithReminders() {
    // One hour ahead. Only future events are written, so the event at 1000 ms is dropped.
    long soon = System.currentTimeMillis() + 3_600_000;
    // A successful reply prints as "null": no error and no value.
    assertEquals("null", sync("todo", event(1000, "past", ""), event(soon, "交房租", "房租 3000"),
        event(soon + 60_000, "水费", "")).toString());
    sync("recurring", event(soon, "会员", ""));
    // An empty calendar name creates nothing, which is why only two calendars exist below.
    sync("", event(soon, "ignored", ""));

    // Each calendar is named penvo_ plus the given name, belongs to a LOCAL account and has its
    // own display name.
    assertEquals("1 penvo_todo penvo 待办 LOCAL;2 penvo_recurring penvo 账单提醒 LOCAL",
        rows("_id||' '||name||' '||calendar_displayName||' '||account_type", "calendars"));
    // The description is the content, or the title when the content is empty. dtend is the start
    // plus 600000 ms, so the second event at soon + 60000 ends at soon + 660000.
    assertEquals("1 房租 3000 交房租 " + (soon + 600_000) + ";1 水费 水费 " + (soon + 660_000) + ";2 会员 会员 "
        + (soon + 600_000), rows("calendar_id||' '||title||' '||description||' '||dtend", "events"));
    // Each event gets one reminder, at 0 minutes with method 1, the alert method of
    // CalendarContract.Reminders.
    assertEquals("1 0 1;2 0 1;3 0 1", rows("event_id||' '||minutes||' '||method", "reminders"));

    // A second sync replaces the calendar's events.
    sync("todo", event(soon, "新", ""));
    assertEquals("会员;新", rows("title", "events"));
    assertEquals("3;4 penvo_todo;penvo_recurring", rows("event_id", "reminders") + " " + rows("name", "calendars"));
  }

  @Test
  public void refusedCalendarAndBadCallsAreReported() {
    provider.refuseCalendars = true;
    assertEquals("sync_failed", sync("todo", event(System.currentTimeMillis() + 60_000, "a", "")).errorCode);
    // Without an events list the call is rejected before anything is written.
    assertEquals("BAD_ARGS", DartSide.call(executor, CALENDAR, "sync", Map.of("calendar", "todo")).errorCode);
    assertTrue(call(CALENDAR, "other").notImplemented);
  }

  @Test
  public void notifySettingsOpensCalendarAndNotificationSettings() {
    ShadowActivity shadow = shadowOf(activity);
    // With checking on, startActivity throws for an intent that nothing resolves. openCalendar
    // still replies null but starts nothing.
    shadowOf(app).checkActivities(true);
    assertEquals("null", call(NOTIFY, "openCalendar").toString());
    assertNull(shadow.getNextStartedActivity());
    Intent details = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
        Uri.fromParts("package", app.getPackageName(), null));
    // Now only the application details screen resolves, so "open" falls back to it, carrying the
    // package: URI.
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(details, new android.content.pm.ResolveInfo());
    call(NOTIFY, "open");
    assertEquals("package:" + app.getPackageName(), shadow.getNextStartedActivity().getDataString());

    shadowOf(app).checkActivities(false);
    call(NOTIFY, "openCalendar");
    // The calendar app is reached through a selector carrying CATEGORY_APP_CALENDAR.
    assertTrue(shadow.getNextStartedActivity().getSelector().hasCategory(Intent.CATEGORY_APP_CALENDAR));
    assertNull(call(NOTIFY, "open").value);
    Intent settings = shadow.getNextStartedActivity();
    // When everything resolves, "open" uses the app notification settings screen and names the
    // package in the extra.
    assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
    assertEquals(app.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
    assertTrue(call(NOTIFY, "other").notImplemented);
  }

  @Test
  public void appStoreAnswersInstallerAndOpensTheStore() {
    String market = "market://details?id=" + app.getPackageName();
    // With no recorded install source, the installer is the empty string.
    assertEquals("", call(STORE, "installer").value);
    ShadowActivity shadow = shadowOf(activity);
    for (String installer : Arrays.asList("com.huawei.appmarket", "com.google.android.packageinstaller")) {
      shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), installer, installer);
      assertEquals(installer, call(STORE, "installer").value);
      assertEquals(true, call(STORE, "openStore").value);
      Intent started = shadow.getNextStartedActivity();
      assertEquals(market, started.getDataString());
      // The market intent is pinned to the store's package only for the installer ending in
      // appmarket. Otherwise it is left open to any handler.
      assertEquals(installer.endsWith("appmarket") ? installer : null, started.getPackage());
    }
    shadowOf(app).checkActivities(true);
    // When nothing handles the market URI, openStore replies false instead of failing.
    assertEquals(false, call(STORE, "openStore").value);
    assertTrue(call(STORE, "other").notImplemented);
  }
}
