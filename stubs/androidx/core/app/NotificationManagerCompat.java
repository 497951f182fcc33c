// Stand-in for AndroidX core's NotificationManagerCompat (AndroidX AARs are not served).
package androidx.core.app;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import java.util.HashSet;
import java.util.Set;

public final class NotificationManagerCompat {
  /** Packages holding an enabled notification listener, read from the secure setting as AndroidX does. */
  public static Set<String> getEnabledListenerPackages(Context context) {
    // Parsed anew on each call here; AndroidX caches the set until the setting changes.
    Set<String> packages = new HashSet<>();
    String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
    if (listeners != null) {
      for (String flat : listeners.split(":")) {
        ComponentName component = ComponentName.unflattenFromString(flat);
        if (component != null) {
          packages.add(component.getPackageName());
        }
      }
    }
    return packages;
  }
}
