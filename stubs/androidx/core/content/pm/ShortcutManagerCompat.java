// Stand-in for AndroidX's ShortcutManagerCompat (the AndroidX core AAR is not served): publishes
// through the platform ShortcutManager.
package androidx.core.content.pm;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import java.util.ArrayList;
import java.util.List;

public class ShortcutManagerCompat {
  public static boolean setDynamicShortcuts(Context context, List<ShortcutInfoCompat> shortcutInfoList) {
    List<ShortcutInfo> shortcuts = new ArrayList<>();
    for (ShortcutInfoCompat item : shortcutInfoList) {
      shortcuts.add(item.toShortcutInfo());
    }
    // No API check here; AndroidX skips ShortcutManager below API 25.
    return context.getSystemService(ShortcutManager.class).setDynamicShortcuts(shortcuts);
  }
}
