// Stand-in for permission_handler's runtime permission calls on an activity (the Flutter plugin is not served).
package compat;

import android.app.Activity;

/** Runtime permission calls on an activity (ActivityCompat's, for API 23+). */
public final class ActivityPermissions {
    public static boolean shouldShowRationale(Activity activity, String permission) {
        // Below API 23 Activity has no such method and this call throws, unlike ActivityCompat,
        // which returns false there.
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
