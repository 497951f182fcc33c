// Stand-in for share_plus's Share (the Flutter plugin is not served).
package support;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import dev.fluttercommunity.plus.share.SharePlusPendingIntent;

import java.util.Map;

import share.ShareResultManager;

/** share_plus's Share: starts the system share sheet for {text, subject?}. */
public final class PluginBridge {
    private final Context context;
    private final Activity activity;
    private final ShareResultManager manager;

    public PluginBridge(Context context, Activity activity, ShareResultManager manager) {
        this.context = context;
        this.activity = activity;
        this.manager = manager;
    }

    public void share(Map<?, ?> arguments) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, (String) arguments.get("text"));
        if (arguments.get("subject") != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, (String) arguments.get("subject"));
        }
        // The system tells SharePlusPendingIntent which target was chosen.
        PendingIntent chosen = PendingIntent.getBroadcast(context, 0, new Intent(context, SharePlusPendingIntent.class),
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        Intent chooser = Intent.createChooser(send, null, chosen.getIntentSender());
        if (activity != null) {
            activity.startActivityForResult(chooser, ShareResultManager.ACTIVITY_CODE);
        } else {
            // Without an activity no result comes back, so the caller learns it at once.
            context.startActivity(chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            manager.returnResult("dev.fluttercommunity.plus/share/unavailable");
        }
    }
}
