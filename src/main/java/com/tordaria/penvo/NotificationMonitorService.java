/*
 * Listens to posted notifications and turns payment alerts from the WeChat and Alipay packages
 * into expense records. onNotificationPosted checks the package name and Flutter-side preference
 * switches, drops incoming-money messages, and then picks an amount and a merchant with regexes
 * chosen per package. A parsed payment is dropped if the same channel, amount and merchant key was
 * recorded within 60 seconds in the static recentPayments map. Otherwise it is appended to a JSON
 * list in preferences, sent to Dart through the static paymentListener channel on the main thread,
 * and announced with a local notification unless that is switched off. onCreate registers a
 * notification channel on Android 8.0 and later.
 */
package com.tordaria.penvo;

import callbacks.ListenerCallback;

import io.flutter.plugin.common.MethodChannel;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.widget.ParsedPayment;
import app.widget.StaleEntryCheck;
import app.widget.StaleEntryPredicate;

import channels.BackgroundLambdasKt;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

import org.json.JSONArray;

public final class NotificationMonitorService extends NotificationListenerService {
    /**
     * Channel id used by the confirmation notification built at the end of onNotificationPosted.
     */
    private static final String CHANNEL_ID_PAYMENT = "penvo_auto_accounting";
    private static final int NOTIFICATION_ID_PAYMENT = 9527;
    
    /**
     * Maps each dedupe key (channel:amount:merchant) to the time in milliseconds it was last
     * recorded; being static, it outlives any one service instance.
     */
    public static final ConcurrentHashMap<String, Long> recentPayments = new ConcurrentHashMap<>();
    /**
     * Assigned from outside this class; while it is null, captured payments are only saved to
     * preferences and not pushed to Dart.
     */
    public static MethodChannel paymentListener;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Notification channels exist only from API 26, so older devices skip registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Register channel
            NotificationChannel channel = BackgroundLambdasKt.createChannel();
            BackgroundLambdasKt.configureBadge(channel);
            BackgroundLambdasKt.configureSound(channel);
            BackgroundLambdasKt.configureVibration(channel);
            // A failed cast yields null rather than throwing, so a missing manager just skips
            // channel registration.
            Object systemService = getSystemService("notification");
            NotificationManager notificationManager = systemService instanceof NotificationManager ? (NotificationManager)systemService : null;
            if(notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    @Override
    public final void onNotificationPosted(StatusBarNotification sbn) {
        if (sbn == null) return;
        String pkg = sbn.getPackageName();
        if (pkg == null) return;

        boolean isWechat = pkg.equals("com.tencent.mm");
        boolean isAlipay = pkg.equals("com.eg.android.AlipayGphone");

        if (!isWechat && !isAlipay) return;

        // Flutter's shared_preferences plugin keeps its values in this file under a "flutter." key
        // prefix, which is why every key read here carries it.
        SharedPreferences prefs = getSharedPreferences("FlutterSharedPreferences", MODE_PRIVATE);
        // The master switch defaults to off while the per-app switches below default to on, so
        // nothing is recorded until auto accounting is enabled.
        boolean autoEnabled = prefs.getBoolean("flutter.auto_accounting_enabled", false);
        if (!autoEnabled) return;

        boolean wechatEnabled = prefs.getBoolean("flutter.auto_accounting_wechat", true);
        boolean alipayEnabled = prefs.getBoolean("flutter.auto_accounting_alipay", true);

        if (isWechat && !wechatEnabled) {
            Log.d("PenvoAutoAccounting", "WeChat auto accounting disabled, ignoring.");
            return;
        }
        if (isAlipay && !alipayEnabled) {
            Log.d("PenvoAutoAccounting", "Alipay auto accounting disabled, ignoring.");
            return;
        }

        Notification notification = sbn.getNotification();
        if (notification == null) return;

        Bundle extras = notification.extras;
        if (extras == null) return;

        // The empty-string default covers both an absent key and a null value, so the
        // concatenations below never see null.
        String title = extras.getCharSequence(Notification.EXTRA_TITLE, "").toString();
        String text = extras.getCharSequence(Notification.EXTRA_TEXT, "").toString();
        String bigText = extras.getCharSequence(Notification.EXTRA_BIG_TEXT, "").toString();
        String subText = extras.getCharSequence(Notification.EXTRA_SUB_TEXT, "").toString();

        String contentBody = title + " | " + text + " | " + bigText;
        Log.d("PenvoAutoAccounting", "[" + pkg + "] Received notification: " + contentBody + " | " + subText);

        // Sub text is only logged; all matching below runs on the title, text and big text joined
        // by spaces.
        String fullContent = title + " " + text + " " + bigText;
        ParsedPayment parsed = null;

        // Incoming money (receipts, transfers, refunds, red packets) is not an expense
        if (fullContent.contains("收款到账") || fullContent.contains("已存入零钱") || 
            fullContent.contains("收到一笔") || fullContent.contains("向你转账") || 
            fullContent.contains("退款成功") || fullContent.contains("收到红包")) {
            return;
        }

        // Taken before parsing and stored as the record's time; the duplicate check later takes a
        // second reading.
        long timestamp = System.currentTimeMillis();

        if (isWechat) {
            boolean isWechatPayment = fullContent.contains("微信支付") || fullContent.contains("支付凭证") || 
                                     fullContent.contains("已支付") || fullContent.contains("付款");
            if (isWechatPayment) {
                double amount = 0.0;
                // Either a yuan sign before the number (group 1) or 元 after it (group 2), with at
                // most two decimals: "¥12.50" puts "12.50" in group 1, while "8元" leaves group 1
                // empty and puts "8" in group 2.
                Pattern amountPattern = Pattern.compile("[¥￥]\\s*([0-9]+(?:\\.[0-9]{1,2})?)|([0-9]+(?:\\.[0-9]{1,2})?)\\s*元");
                Matcher amountMatcher = amountPattern.matcher(fullContent);
                // The Java Matcher only decides whether there is a match; the groups are read from
                // a Kotlin Regex on the same pattern, whose groupValues hold an empty string for a
                // group that did not take part.
                MatchResult amountMatch = amountMatcher.find(0) ? new Regex(amountPattern.pattern()).find(fullContent, 0) : null;
                if (amountMatch != null) {
                    String valStr = amountMatch.getGroupValues().get(1);
                    if (valStr.length() == 0) {
                        valStr = amountMatch.getGroupValues().get(2);
                    }
                    Double parsedAmount;
                    try {
                        if (StringsKt.toDoubleOrNull(valStr) != null) {
                            parsedAmount = Double.parseDouble(valStr);
                        } else {
                            parsedAmount = null;
                        }
                    } catch (NumberFormatException e) {
                        parsedAmount = null;
                    }
                    if (parsedAmount != null) {
                        amount = parsedAmount;
                    }
                }

                String merchant = "";
                // The merchant is the run of Chinese characters, Latin letters, digits,
                // underscores and dashes after 付款给 or 收款方 plus a colon, and it stops at the first
                // space or other punctuation, so "付款给ABC商店 ¥5" yields "ABC商店".
                Pattern merchantPattern = Pattern.compile("(?:付款给|收款方[：:]\\s*)([\\u4e00-\\u9fa5a-zA-Z0-9_\\-—]+)");
                Matcher merchantMatcher = merchantPattern.matcher(fullContent);
                MatchResult merchantMatch = merchantMatcher.find(0) ? new Regex(merchantPattern.pattern()).find(fullContent, 0) : null;
                if (merchantMatch != null) {
                    merchant = StringsKt.trim(merchantMatch.getGroupValues().get(1)).toString();
                }
                if (merchant.length() == 0) {
                    // The fixed fallback label keeps the record and the dedupe key from ever
                    // holding an empty merchant.
                    merchant = "微信支付";
                }

                // A zero amount means no usable number was found, so the notification produces no
                // record.
                if (amount > 0) {
                    parsed = new ParsedPayment("wechat", amount, merchant, timestamp, fullContent);
                }
            }
        } else if (isAlipay) {
            boolean isAlipayPayment = fullContent.contains("成功付款") || fullContent.contains("付款") || 
                                     fullContent.contains("交易提醒") || fullContent.contains("支付凭证") || 
                                     fullContent.contains("已付款") || fullContent.contains("支付助手");
            if (isAlipayPayment) {
                double amount = 0.0;
                // Tried first: a number right after a payment word, so "成功付款12.00元" gives "12.00".
                // This pattern has one group, which always holds digits when it matches, so the
                // group-2 fallback below is reached only with the second pattern.
                Pattern amountPattern = Pattern.compile("(?:付款|已付款|支出|成功付款)[¥￥]?\\s*([0-9]+(?:\\.[0-9]{1,2})?)\\s*元?");
                Matcher amountMatcher = amountPattern.matcher(fullContent);
                MatchResult amountMatch = amountMatcher.find(0) ? new Regex(amountPattern.pattern()).find(fullContent, 0) : null;
                if (amountMatch == null) {
                    // With no number directly after a payment word, the generic yuan-sign or 元
                    // pattern also used for the other package is tried.
                    amountPattern = Pattern.compile("[¥￥]\\s*([0-9]+(?:\\.[0-9]{1,2})?)|([0-9]+(?:\\.[0-9]{1,2})?)\\s*元");
                    amountMatcher = amountPattern.matcher(fullContent);
                    amountMatch = amountMatcher.find(0) ? new Regex(amountPattern.pattern()).find(fullContent, 0) : null;
                }

                if (amountMatch != null) {
                    String valStr = amountMatch.getGroupValues().get(1);
                    if (valStr.length() == 0) {
                        valStr = amountMatch.getGroupValues().get(2);
                    }
                    Double parsedAmount;
                    try {
                        if (StringsKt.toDoubleOrNull(valStr) != null) {
                            parsedAmount = Double.parseDouble(valStr);
                        } else {
                            parsedAmount = null;
                        }
                    } catch (NumberFormatException e) {
                        parsedAmount = null;
                    }
                    if (parsedAmount != null) {
                        amount = parsedAmount;
                    }
                }

                String merchant = "";
                // The lazy match takes the shortest run between 向 or 在 and the next 付款, 支付 or 消费,
                // so "你在ABC超市消费20元" yields "ABC超市".
                Pattern merchantPattern = Pattern.compile("(?:向|在)([\\u4e00-\\u9fa5a-zA-Z0-9_\\-—]+?)(?:付款|支付|消费)");
                Matcher merchantMatcher = merchantPattern.matcher(fullContent);
                MatchResult merchantMatch = merchantMatcher.find(0) ? new Regex(merchantPattern.pattern()).find(fullContent, 0) : null;
                if (merchantMatch != null) {
                    merchant = StringsKt.trim(merchantMatch.getGroupValues().get(1)).toString();
                }
                if (merchant.length() == 0) {
                    merchant = "支付宝";
                }

                if (amount > 0) {
                    parsed = new ParsedPayment("alipay", amount, merchant, timestamp, fullContent);
                }
            }
        }

        if (parsed != null) {
            String merchant = parsed.merchant;
            double amount = parsed.amount;
            // Uses Double's string form, so 12.5 gives "wechat:12.5:微信支付" and 12 gives
            // "wechat:12.0:微信支付"; the same notification parsed twice gives the same key.
            String key = parsed.channel + ":" + amount + ":" + merchant;

            long now = System.currentTimeMillis();
            Long last = recentPayments.get(key);
            // A repeat within 60000 ms returns before anything is saved, sent or shown, and it
            // does not refresh the stored time, so the window runs from the first recording.
            if (last != null && (now - last) < 60000L) {
                Log.d("PenvoAutoAccounting", "Duplicate payment within 60s ignored: " + key);
                return;
            }
            recentPayments.put(key, now);

            Collection<Map.Entry<String, Long>> entries = recentPayments.entrySet();
            // Pruning runs on each recorded payment, removing entries selected by a predicate
            // built from the current time.
            entries.removeIf(new StaleEntryPredicate(new StaleEntryCheck(now)));

            Log.i("PenvoAutoAccounting", "Captured payment: " + parsed);

            try {
                SharedPreferences storePrefs = getSharedPreferences("FlutterSharedPreferences", MODE_PRIVATE);
                // A read-modify-write of a JSON array string; if the stored text is not a valid
                // array, the exception is logged and the payment is not saved, but it is still
                // sent to Dart and announced below.
                String existing = storePrefs.getString("flutter.pending_auto_expenses", "[]");
                JSONArray array = new JSONArray(existing != null ? existing : "[]");
                array.put(parsed.toJson());
                storePrefs.edit().putString("flutter.pending_auto_expenses", array.toString()).apply();
            } catch (Exception e) {
                Log.e("PenvoAutoAccounting", "Failed to save pending payment", e);
            }

            String jsonString = parsed.toJson().toString();
            MethodChannel listener = paymentListener;
            if (listener != null) {
                // Posting to the main looper keeps the channel call on the platform thread that
                // Flutter's MethodChannel requires.
                new Handler(Looper.getMainLooper()).post(new ListenerCallback(28, listener, jsonString));
            }

            // Read from the preferences fetched at the start of the method; defaults to on.
            boolean notifyEnabled = prefs.getBoolean("flutter.auto_accounting_notify", true);
            if (notifyEnabled) {
                String chName = isWechat ? "微信" : "支付宝";
                // Formats with the root locale, e.g. 12.5 gives "¥12.50".
                String nTitle = "已自动记账 · ¥" + String.format(Locale.ROOT, "%.2f", new Object[]{amount});
                String nContent = chName + "支出 · " + merchant;

                // A tap opens this app's launcher activity, and the flags bring an existing
                // instance to the top instead of stacking a new one.
                Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                if (intent != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                // Android 12 and later require a mutability flag on PendingIntents; without a
                // launch intent the notification has no tap action.
                PendingIntent pendingIntent = intent == null ? null : PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID_PAYMENT);
                builder.notification.icon = 2131558400;
                // limitCharSequenceLength caps each text at the builder's maximum length before it
                // is stored in the field.
                builder.contentTitle = NotificationCompat.Builder.limitCharSequenceLength(nTitle);
                builder.contentText = NotificationCompat.Builder.limitCharSequenceLength(nContent);
                builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                builder.contentIntent = pendingIntent;
                builder.priority = Notification.PRIORITY_DEFAULT;

                Object systemService = getSystemService("notification");
                NotificationManager notificationManager = systemService instanceof NotificationManager ? (NotificationManager)systemService : null;
                if(notificationManager != null) {
                    // The fixed id means each new capture replaces the previous confirmation
                    // instead of adding another one.
                    notificationManager.notify(NOTIFICATION_ID_PAYMENT, builder.build());
                }
            }
        }
    }

}
