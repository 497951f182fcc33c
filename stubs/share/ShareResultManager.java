// Stand-in for share_plus's share result manager (the Flutter plugin is not served).
package share;

import dev.fluttercommunity.plus.share.SharePlusPendingIntent;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * share_plus's result manager: holds the one pending share result (ready is false while one is
 * pending) and answers it when the share sheet returns.
 */
public final class ShareResultManager implements PluginRegistry.ActivityResultListener {
    /** Request code of the share sheet. */
    public static final int ACTIVITY_CODE = 22643;

    public final AtomicBoolean ready = new AtomicBoolean(true);
    public MethodChannel.Result pendingResult;

    /** Answers the pending result, once, with the chosen target ("" when the sheet was dismissed). */
    public void returnResult(String result) {
        MethodChannel.Result pending = pendingResult;
        if (ready.compareAndSet(false, true) && pending != null) {
            pendingResult = null;
            pending.success(result);
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        if (requestCode != ACTIVITY_CODE) {
            return false;
        }
        returnResult(SharePlusPendingIntent.result);
        return true;
    }
}
