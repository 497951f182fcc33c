// Stand-in for share_plus's SharePlusPendingIntent receiver (the Flutter plugin is not served).
package dev.fluttercommunity.plus.share;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * share_plus's chooser callback: the system sends it the target the user picked in the share
 * sheet; result keeps it, flattened, until the sheet returns.
 */
public final class SharePlusPendingIntent extends BroadcastReceiver {
    public static String result = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName chosen = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        if (chosen != null) {
            result = chosen.flattenToString();
        }
    }
}
