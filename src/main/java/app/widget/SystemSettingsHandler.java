/*
 * Turns Flutter method-channel calls into Android settings screens, store pages and
 * shared-preference reads for the app hosted in MainActivity. onMethodCall branches first on kind
 * and then on the method name. Recognized names reply with a value, null or a Boolean, and other
 * names get notImplemented. Activity starts are wrapped so that a failure to start mostly turns
 * into a fallback screen or a false reply rather than an exception.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.core.app.NotificationManagerCompat;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.tordaria.penvo.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Answers platform-channel calls. Kind selects the method set: 0 serves calendar and notification
 * settings, 1 serves listener permission, battery settings and pending expenses, and any other
 * value serves installer and store. Unknown methods get result.notImplemented().
 */
public final class SystemSettingsHandler implements MethodChannel.MethodCallHandler {

    /**
     * Takes 0, 1 or any other value. It is fixed at construction and picks the branch of
     * onMethodCall.
     */
    public final int kind;
    public final MainActivity activity;

    public SystemSettingsHandler(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        switch (this.kind) {
            case 0: {
                MainActivity host = this.activity;
                String method = methodCall.method;
                if (Intrinsics.areEqual(method, "openCalendar")) {
                    try {
                        // The selector intent asks for the MAIN activity of an app in the calendar
                        // category. A failure to start is ignored, and the reply is null either
                        // way.
                        host.startActivity(Intent.makeMainSelectorActivity("android.intent.action.MAIN", "android.intent.category.APP_CALENDAR").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (Exception unused) {
                    }
                    result.success(null);
                }
                else if (!Intrinsics.areEqual(method, "open")) {
                    result.notImplemented();
                }
                else {
                    try {
                        // Opens this package's notification settings. If that start throws, the
                        // app details screen for the package opens instead, and the reply is null.
                        host.startActivity(new Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", host.getPackageName()));
                    } catch (Exception unused) {
                        host.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", (Uri.fromParts("package", host.getPackageName(), null))));
                    }
                    result.success(null);
                }
                return;
            }
            case 1: {
                MainActivity host = this.activity;
                String method = methodCall.method;
                // A null method name skips the switch and is answered with notImplemented.
                if (method != null) {
                    // The hash value is matched first and equals then confirms the name. A string
                    // with a colliding hash falls through to result.notImplemented().
                    switch (method.hashCode()) {
                        case -923640350:
                            // Answers true only when this package is in the collection
                            // NotificationManagerCompat.getEnabledListenerPackages returns.
                            if (method.equals("isPermissionGranted")) {
                                result.success(NotificationManagerCompat.getEnabledListenerPackages(host).contains(host.getPackageName()));
                                return;
                            }
                            break;
                        case -654423300:
                            if (method.equals("openPermissionSettings")) {
                                try {
                                    Intent listenerSettings = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    host.startActivity(listenerSettings);
                                    // The reply is true only when the listener settings screen was
                                    // started. A start that throws gives false.
                                    result.success(Boolean.TRUE);
                                    return;
                                }
                                catch (Exception unused) {
                                    result.success(Boolean.FALSE);
                                    return;
                                }
                            }
                            break;
                        case 267746204:
                            if (method.equals("getPendingExpenses")) {
                                // The value is kept in the private FlutterSharedPreferences file
                                // under flutter.pending_auto_expenses, and an absent key reads as
                                // "[]".
                                SharedPreferences prefs = host.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
                                String stored = prefs.getString("flutter.pending_auto_expenses", "[]");
                                String pending = stored == null ? "[]" : stored;
                                // the pending list is handed over once and then cleared
                                prefs.edit().putString("flutter.pending_auto_expenses", "[]").apply();
                                result.success(pending);
                                return;
                            }
                            break;
                        case 813852070:
                            if (method.equals("openBatterySettings")) {
                                try {
                                    // Tries the battery-optimization list first, then this
                                    // package's app details screen. The reply is false only when
                                    // both starts throw.
                                    Intent batterySettings = new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    host.startActivity(batterySettings);
                                    result.success(Boolean.TRUE);
                                    return;
                                }
                                catch (Exception unused) {
                                    try {
                                        Intent detailsSettings = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", host.getPackageName(), null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        host.startActivity(detailsSettings);
                                        result.success(Boolean.TRUE);
                                        return;
                                    }
                                    catch (Exception unused2) {
                                        result.success(Boolean.FALSE);
                                        return;
                                    }
                                }
                            }
                            break;
                    }
                }
                result.notImplemented();
                return;
            }
            default: {
                MainActivity host = this.activity;
                String method = methodCall.method;
                if (Intrinsics.areEqual(method, "installer")) {
                    // Replies with the string that MainActivity.readInstallerPackage returns.
                    result.success(host.readInstallerPackage());
                    return;
                }
                if (!Intrinsics.areEqual(method, "openStore")) {
                    result.notImplemented();
                    return;
                }
                // A market: URI for this package, so any app that handles that scheme can open the
                // listing.
                Uri storeUri = Uri.parse("market://details?id=" + host.getPackageName());
                String installerPackage = host.readInstallerPackage();
                // prefer the store that installed the app, unless it was a plain package installer or the shell
                boolean useInstaller = installerPackage.length() > 0 && !StringsKt.contains(installerPackage, "packageinstaller", false) && !installerPackage.equals("com.android.shell");
                // Order matters: the intent pinned to the installer is tried before the unpinned
                // one. With useInstaller false, only the unpinned candidate exists.
                List candidates = new ArrayList();
                if (useInstaller) {
                    candidates.add(new Intent("android.intent.action.VIEW", storeUri).setPackage(installerPackage));
                }
                candidates.add(new Intent("android.intent.action.VIEW", storeUri));
                ListIterator it = candidates.listIterator(0);
                while (true) {
                    if (!it.hasNext()) {
                        result.success(Boolean.FALSE);
                        return;
                    }
                    Intent intent = (Intent) it.next();
                    try {
                        // NEW_TASK and CLEAR_TOP are added on each try. The first start that
                        // doesn't throw replies true, and if every start throws, the loop reaches
                        // the false reply.
                        host.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        result.success(Boolean.TRUE);
                        return;
                    }
                    catch (Exception unused) {
                    }
                }
            }
        }
    }
}
