// Stand-in for permission_handler's permission groups (the Flutter plugin is not served).
package helpers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** permission_handler's permission groups (by index) and the manifest names each one stands for. */
public final class ManifestPermissions {
    private static final String P = "android.permission.";
    private static final String[] CALENDAR = {P + "READ_CALENDAR", P + "WRITE_CALENDAR"};
    private static final String[] LOCATION = {P + "ACCESS_FINE_LOCATION", P + "ACCESS_COARSE_LOCATION"};
    private static final String[] AUDIO = {P + "RECORD_AUDIO"};
    /**
     * These name lists are fixed whatever the device's API level, unlike permission_handler, which
     * adds some names, such as background location or notifications, only on the Android versions
     * that define them.
     */
    private static final String[][] GROUPS = {
        CALENDAR, {P + "CAMERA"}, {P + "READ_CONTACTS", P + "WRITE_CONTACTS", P + "GET_ACCOUNTS"},
        LOCATION, {P + "ACCESS_FINE_LOCATION", P + "ACCESS_COARSE_LOCATION", P + "ACCESS_BACKGROUND_LOCATION"},
        LOCATION, null, AUDIO,
        {P + "READ_PHONE_STATE", P + "READ_PHONE_NUMBERS", P + "CALL_PHONE", P + "READ_CALL_LOG",
            P + "WRITE_CALL_LOG", P + "ADD_VOICEMAIL", P + "USE_SIP", P + "ANSWER_PHONE_CALLS"},
        {P + "READ_MEDIA_IMAGES"}, null, null, {P + "BODY_SENSORS"},
        {P + "SEND_SMS", P + "RECEIVE_SMS", P + "READ_SMS", P + "RECEIVE_WAP_PUSH", P + "RECEIVE_MMS"},
        AUDIO, {P + "READ_EXTERNAL_STORAGE", P + "WRITE_EXTERNAL_STORAGE"},
        {P + "REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"}, {P + "POST_NOTIFICATIONS"}, {P + "ACCESS_MEDIA_LOCATION"},
        {P + "ACTIVITY_RECOGNITION"}, null, null, {P + "MANAGE_EXTERNAL_STORAGE"}, {P + "SYSTEM_ALERT_WINDOW"},
        {P + "REQUEST_INSTALL_PACKAGES"}, null, null, {P + "ACCESS_NOTIFICATION_POLICY"}, {P + "BLUETOOTH_SCAN"},
        {P + "BLUETOOTH_ADVERTISE"}, {P + "BLUETOOTH_CONNECT"}, {P + "NEARBY_WIFI_DEVICES"},
        {P + "READ_MEDIA_VIDEO"}, {P + "READ_MEDIA_AUDIO"}, {P + "SCHEDULE_EXACT_ALARM"},
        {P + "BODY_SENSORS_BACKGROUND"}, {P + "WRITE_CALENDAR"}, CALENDAR,
    };

    /**
     * The group's names that the manifest declares: null when the group needs no Android
     * permission, empty when none of its names is declared.
     */
    public static List<String> forGroup(Context context, int group) {
        String[] names = group >= 0 && group < GROUPS.length ? GROUPS[group] : null;
        if (names == null) {
            return null;
        }
        List<String> declared = new ArrayList<>();
        for (String name : names) {
            if (isDeclared(context, name)) {
                declared.add(name);
            }
        }
        return declared;
    }

    /** Every group the manifest name belongs to. */
    public static List<Integer> groupsOf(String name) {
        List<Integer> groups = new ArrayList<>();
        for (int group = 0; group < GROUPS.length; group++) {
            if (GROUPS[group] != null && Arrays.asList(GROUPS[group]).contains(name)) {
                groups.add(group);
            }
        }
        return groups;
    }

    public static boolean isDeclared(Context context, String name) {
        try {
            PackageInfo info = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions != null && Arrays.asList(info.requestedPermissions).contains(name);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
