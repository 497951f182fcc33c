/*
 * Builds the notification channel in steps: createChannel makes it with default importance, and
 * each configure method sets one property. Android fixes most channel settings once the channel is
 * registered, so every step must run before the NotificationManager creates it.
 */
package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The auto-accounting notification channel: badge on, silent, no vibration. */
public final class BackgroundLambdasKt {
    public static NotificationChannel createChannel() {
        return new NotificationChannel("penvo_auto_accounting", "自动记账", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void configureBadge(NotificationChannel channel) {
        channel.setShowBadge(true);
    }

    public static void configureSound(NotificationChannel channel) {
        channel.setSound(null, null);
    }

    public static void configureVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }
}
