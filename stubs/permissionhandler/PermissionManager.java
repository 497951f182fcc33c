// Stand-in for permission_handler's PermissionManager (the Flutter plugin is not served).
package permissionhandler;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;

import compat.ActivityPermissions;

import helpers.ManifestPermissions;

import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.PermissionResultCallback;

/**
 * permission_handler's permission manager: group statuses and the one running request, whose
 * results the host activity passes on (system code 24, settings screens 209 to 214).
 * Statuses: 0 denied, 1 granted, 4 permanently denied.
 */
public final class PermissionManager
    implements PluginRegistry.RequestPermissionsResultListener, PluginRegistry.ActivityResultListener {
    // Settings-screen request codes 209..214 and the group each one answers.
    private static final int[] SPECIAL_GROUPS = {16, 22, 23, 24, 27, 34};

    private final Context context;
    public Activity activity;
    public PermissionResultCallback successCallback;
    public Map<Integer, Integer> requestResults;
    public int pendingRequestCount;

    public PermissionManager(Context context) {
        this.context = context;
    }

    public int determinePermissionStatus(int group) {
        List<String> names = ManifestPermissions.forGroup(context, group);
        if (names == null) {
            return 1;
        }
        if (names.isEmpty()) {
            return 0;
        }
        int sdk = Build.VERSION.SDK_INT;
        if (group == 16) {
            PowerManager power = context.getSystemService(PowerManager.class);
            return power.isIgnoringBatteryOptimizations(context.getPackageName()) ? 1 : 0;
        } else if (group == 22 && sdk >= 30) {
            return Environment.isExternalStorageManager() ? 1 : 0;
        } else if (group == 23) {
            return Settings.canDrawOverlays(context) ? 1 : 0;
        } else if (group == 24 && sdk >= 26) {
            return context.getPackageManager().canRequestPackageInstalls() ? 1 : 0;
        } else if (group == 27) {
            return context.getSystemService(NotificationManager.class).isNotificationPolicyAccessGranted() ? 1 : 0;
        } else if (group == 34 && sdk >= 31) {
            return context.getSystemService(AlarmManager.class).canScheduleExactAlarms() ? 1 : 0;
        }
        for (String name : names) {
            if (context.checkSelfPermission(name) != PackageManager.PERMISSION_GRANTED) {
                return 0;
            }
        }
        return 1;
    }

    /** Opens a settings screen for a group; its answer comes back through onActivityResult. */
    public void launchSpecialPermission(int requestCode, String action) {
        Intent intent = new Intent(action);
        if (!action.equals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)) {
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
        }
        activity.startActivityForResult(intent, requestCode);
        pendingRequestCount++;
    }

    public boolean calendarPermissionsDeclared() {
        return ManifestPermissions.isDeclared(context, "android.permission.READ_CALENDAR")
            && ManifestPermissions.isDeclared(context, "android.permission.WRITE_CALENDAR");
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 24 || requestResults == null) {
            return false;
        }
        // A group is granted only when every name of it that came back is granted.
        Map<Integer, Integer> statuses = new HashMap<>();
        for (int i = 0; i < permissions.length; i++) {
            int status = grantResults[i] == PackageManager.PERMISSION_GRANTED ? 1
                : activity != null && !ActivityPermissions.shouldShowRationale(activity, permissions[i]) ? 4 : 0;
            for (int group : ManifestPermissions.groupsOf(permissions[i])) {
                statuses.merge(group, status, (first, next) -> first == 1 ? next : first);
            }
        }
        for (Map.Entry<Integer, Integer> entry : statuses.entrySet()) {
            requestResults.putIfAbsent(entry.getKey(), entry.getValue());
        }
        pendingRequestCount -= grantResults.length;
        answerWhenDone();
        return true;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode < 209 || requestCode > 214 || requestResults == null) {
            return false;
        }
        int group = SPECIAL_GROUPS[requestCode - 209];
        requestResults.put(group, determinePermissionStatus(group));
        pendingRequestCount--;
        answerWhenDone();
        return true;
    }

    private void answerWhenDone() {
        if (successCallback != null && pendingRequestCount == 0) {
            successCallback.result.success(requestResults);
        }
    }
}
