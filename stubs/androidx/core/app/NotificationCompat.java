// Stand-in for AndroidX core's NotificationCompat.Builder (AndroidX AARs are not served): builds a platform Notification.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public class NotificationCompat {
  public static class Builder {
    private final Context context;
    private final String channelId;
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public int priority;

    public Builder(Context context, String channelId) {
      this.context = context;
      this.channelId = channelId;
    }

    public static CharSequence limitCharSequenceLength(CharSequence cs) {
      return cs != null && cs.length() > 5120 ? cs.subSequence(0, 5120) : cs;
    }

    public void setFlag(int mask, boolean value) {
      notification.flags = value ? notification.flags | mask : notification.flags & ~mask;
    }

    /**
     * Only icon, title, text, content intent, priority and flags reach the platform builder here;
     * AndroidX's builder carries its other settings too.
     */
    public Notification build() {
      Notification.Builder builder = Build.VERSION.SDK_INT >= 26
          ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
      Notification built = builder.setSmallIcon(notification.icon).setContentTitle(contentTitle)
          .setContentText(contentText).setContentIntent(contentIntent).setPriority(priority).build();
      built.flags |= notification.flags;
      return built;
    }
  }
}
