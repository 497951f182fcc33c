/*
 * Feeds payment notifications straight into NotificationMonitorService and checks what it does
 * with them. Parsed payments are sent to Dart over the auto-accounting channel, queued for
 * getPendingExpenses and summarised in a notification of their own. Each post idles the main
 * looper, so the channel call and the summary are done before the assertions. Flags in the Flutter
 * shared preferences switch capture, a single source and the summary on or off. The static
 * recentPayments map suppresses repeats, so it is cleared before every test. The channel's
 * permission and settings methods are checked against the secure setting and Robolectric's
 * activity resolution.
 */
package com.tordaria.penvo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;
import io.flutter.embedding.engine.dart.DartExecutor;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoAccountingTest {
  private static final String CHANNEL = "com.tordaria.kakeibo/auto_accounting";
  private final Application app = RuntimeEnvironment.getApplication();
  private final SharedPreferences prefs = app.getSharedPreferences("FlutterSharedPreferences", 0);
  private DartSide dart;
  private DartExecutor executor;
  private NotificationMonitorService service;
  private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

  @Before
  public void setUp() {
    // Static, so without clearing, a payment seen in an earlier test would count as a repeat.
    NotificationMonitorService.recentPayments.clear();
    prefs.edit().putBoolean("flutter.auto_accounting_enabled", true).commit();
    // Starting the activity sets up the FlutterEngine whose executor the channel calls use. The
    // service is then created separately and fed directly.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    dart = new DartSide();
    executor = activity.getFlutterEngine().getDartExecutor();
    service = Robolectric.buildService(NotificationMonitorService.class).create().get();
  }

  private void post(String pkg, CharSequence title, String text, String bigText) {
    Notification n = new Notification();
    n.extras.putCharSequence(Notification.EXTRA_TITLE, title);
    n.extras.putCharSequence(Notification.EXTRA_TEXT, text);
    n.extras.putCharSequence(Notification.EXTRA_BIG_TEXT, bigText);
    // The package name serves as both package and op package; the id is always 1 and the post time
    // is now.
    service.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 0, 0, n,
        Process.myUserHandle(), null, System.currentTimeMillis()));
    // Idling runs what the service posted to the main looper, such as the call to Dart and the
    // summary.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static String payment(Object json) throws Exception {
    JSONObject p = new JSONObject((String) json);
    // Reduces a captured payment to channel, amount and merchant, for example "wechat 30.0 便利店".
    return p.getString("channel") + " " + p.getDouble("amount") + " " + p.getString("merchant");
  }

  private DartSide.Reply call(String method) {
    return DartSide.call(executor, CHANNEL, method, null);
  }

  private Notification summary() {
    return shadowOf(notifications).getNotification(9527);
  }

  @Test
  public void paymentsAreParsedStoredSentToDartAndSummarised() throws Exception {
    assertEquals("自动记账", notifications.getNotificationChannel("penvo_auto_accounting").getName());
    // The German locale writes decimals with a comma. The summary's "¥12.50" therefore shows the
    // amount is not formatted with the default locale.
    Locale.setDefault(Locale.GERMANY);
    // From the text "付款给便利店 ¥30" come channel wechat, amount 30.0 and merchant 便利店.
    post("com.tencent.mm", "微信支付", "付款给便利店 ¥30", "");
    // The text is empty here, so the payment is read from the big text.
    post("com.eg.android.AlipayGphone", "交易提醒", "", "在超市消费12.5元");

    assertEquals(2, dart.receivedCalls.size());
    assertTrue(dart.received.get(1).startsWith(CHANNEL + " onPaymentCaptured {"));
    assertEquals("wechat 30.0 便利店", payment(dart.receivedCalls.get(0).arguments));
    assertEquals("alipay 12.5 超市", payment(dart.receivedCalls.get(1).arguments));

    // The summary describes the latest payment, with two decimals.
    Notification shown = summary();
    assertEquals("已自动记账 · ¥12.50", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    assertEquals("支付宝支出 · 超市", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    assertTrue((shown.flags & Notification.FLAG_AUTO_CANCEL) != 0);
    Intent open = shadowOf(shown.contentIntent).getSavedIntent();
    assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    // Exactly these two flags, so opening returns to an existing MainActivity instead of stacking
    // a new one.
    assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP, open.getFlags());

    // Both payments are pending, oldest first. Reading them drains the queue, so the second read
    // is "[]".
    JSONArray pending = new JSONArray((String) call("getPendingExpenses").value);
    assertEquals("wechat 30.0 便利店", payment(pending.getJSONObject(0).toString()));
    assertEquals(2, pending.length());
    assertEquals("[]", call("getPendingExpenses").value);
  }

  @Test
  public void onlyNewOutgoingPaymentsWithAnAmountAreCaptured() {
    ConcurrentHashMap<String, Long> recent = NotificationMonitorService.recentPayments;
    // Incoming money, a payment without an amount, an unknown package and a source switched off
    // are all ignored.
    post("com.tencent.mm", "微信支付", "已存入零钱 收款到账 ¥50", "");
    post("com.tencent.mm", "微信支付", "付款成功", "");
    post("com.example.other", "微信支付", "付款给便利店 ¥30", "");
    prefs.edit().putBoolean("flutter.auto_accounting_alipay", false).commit();
    post("com.eg.android.AlipayGphone", "交易提醒", "在超市消费12元", "");
    assertEquals(0, dart.received.size());

    // A title that is not a plain String still counts.
    post("com.tencent.mm", new SpannableString("付款给便利店"), "微信支付 ¥30", "");
    // The same payment again within the repeat window is dropped.
    post("com.tencent.mm", "微信支付", "付款给便利店 ¥30", "");
    assertEquals(1, dart.received.size());
    long now = System.currentTimeMillis();
    // A 61-second-old entry no longer blocks the same payment. Handling the post also prunes the
    // entry 301 seconds old and keeps the one 290 seconds old.
    recent.put("wechat:30.0:便利店", now - 61_000);
    recent.put("old", now - 301_000);
    recent.put("recent", now - 290_000);
    post("com.tencent.mm", "微信支付", "付款给便利店 ¥30", "");
    assertEquals(2, dart.received.size());
    assertFalse(recent.containsKey("old"));
    assertTrue(recent.containsKey("recent"));

    prefs.edit().putBoolean("flutter.auto_accounting_notify", false).commit();
    // Cleared first, so a null summary proves none was posted for this payment.
    notifications.cancelAll();
    post("com.tencent.mm", "微信支付", "付款给面包房 ¥8", "");
    // With the summary off, the payment still reaches Dart.
    assertEquals(3, dart.received.size());
    assertNull(summary());
    prefs.edit().putBoolean("flutter.auto_accounting_enabled", false).commit();
    post("com.tencent.mm", "微信支付", "付款给书店 ¥9", "");
    // With capture disabled, nothing reaches Dart at all.
    assertEquals(3, dart.received.size());
  }

  @Test
  public void channelReportsPermissionAndOpensSettings() {
    assertEquals(false, call("isPermissionGranted").value);
    // Listing the service's component in enabled_notification_listeners is what makes the
    // permission read as granted.
    Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
        app.getPackageName() + "/" + NotificationMonitorService.class.getName());
    assertEquals(true, call("isPermissionGranted").value);

    // With nothing resolvable, both settings calls reply false; once activities need not resolve,
    // both reply true.
    shadowOf(app).checkActivities(true);
    assertEquals(false, call("openPermissionSettings").value);
    assertEquals(false, call("openBatterySettings").value);
    shadowOf(app).checkActivities(false);
    assertEquals(true, call("openBatterySettings").value);
    assertEquals(true, call("openPermissionSettings").value);
    assertTrue(call("other").notImplemented);
  }
}
