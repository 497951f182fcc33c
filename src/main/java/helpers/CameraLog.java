/*
 * Pass-throughs to android.util.Log, with the caller's tag; the error form also logs the
 * throwable's stack trace.
 */
package helpers;

import android.util.Log;

/** The camera's logger. */
public final class CameraLog {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
