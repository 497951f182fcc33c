/*
 * Sets up the Flutter engine for the app's activity. It registers the generated plugins unless the
 * fragment's engine was injected, then attaches method channels for scanning, account sign-in,
 * purchases, calendar reminders, the app store, notification settings and auto-accounting. The
 * purchase dispatcher is kept in iapHandler so that purchase results arriving through
 * onActivityResult can be parsed and returned to Dart through finishWithResult.
 * configureFlutterEngine must therefore run before a purchase result arrives. The auto-accounting
 * channel is shared through a static field on NotificationMonitorService, which is set here and
 * cleared in onDestroy.
 */
package com.tordaria.penvo;

import io.flutter.plugin.common.MethodChannel;

import kotlin.collections.CollectionsKt;

import io.flutter.plugins.GeneratedPluginRegistrant;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.auth.HuaweiAuthPlugin;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;

import handlers.HandlerAdapter;

import app.plugin.dispatch.PlatformCallDispatcher;

import app.widget.CalendarSyncer;
import app.widget.DocScanner;
import app.widget.IapMethodHandler;
import app.widget.ShapeDrawing;
import app.widget.SystemSettingsHandler;
import app.widget.UpdateCheckCallback;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.FlutterFragmentActivity;

import io.flutter.embedding.engine.FlutterEngine;

import io.flutter.plugin.common.BinaryMessenger;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

public final class MainActivity extends FlutterFragmentActivity {
    public static final int DEFAULT_CODE = 0;
    /**
     * Null until configureFlutterEngine runs, and onActivityResult ignores purchase results while
     * it is null.
     */
    public PlatformCallDispatcher iapHandler;

    @Override
    public final void configureFlutterEngine(FlutterEngine flutterEngine) {
        FlutterFragment fragment = flutterFragment;
        // Plugin registration runs when there is no fragment yet or its engine was not injected,
        // and is skipped otherwise.
        if (fragment == null || !fragment.isFlutterEngineInjected()) {
            GeneratedPluginRegistrant.registerWith(flutterEngine);
        }

        // Register channels
        DocScanner.registerChannels(flutterEngine, this);

        // Register Huawei Account channel
        HuaweiAuthPlugin authPlugin = new HuaweiAuthPlugin(this);
        BinaryMessenger messenger = flutterEngine.getDartExecutor().getBinaryMessenger();
        new MethodChannel(messenger, "com.tordaria.kakeibo/huawei_auth").setMethodCallHandler(new HandlerAdapter(23, authPlugin));

        // Register IAP channel — dispatcher 暴露为字段, onActivityResult 走它解析扣款
        PlatformCallDispatcher dispatcher = new PlatformCallDispatcher(this);
        // Stored so that onActivityResult reaches the same dispatcher instance that the Dart
        // purchase call went through.
        iapHandler = dispatcher;
        new MethodChannel(messenger, "com.tordaria.kakeibo/iap")
                .setMethodCallHandler(new IapMethodHandler(dispatcher));

        // 启动时检查 HMS 应用更新
        AppUpdateClient updateClient = JosApps.getAppUpdateClient(this);
        // The callback receives the same client instance that started the check.
        updateClient.checkAppUpdate(this,
                new UpdateCheckCallback(updateClient, this));

        // Calendar reminder channel
        new MethodChannel(messenger, "com.tordaria.kakeibo/calendar_reminder").setMethodCallHandler(
                new HandlerAdapter(22, new CalendarSyncer(getApplicationContext())));

        // App store channel
        new MethodChannel(messenger, "com.tordaria.kakeibo/app_store").setMethodCallHandler(new SystemSettingsHandler(this, 2));

        // Auto-accounting channel (NotificationListener)
        NotificationMonitorService.paymentListener = new MethodChannel(messenger, "com.tordaria.kakeibo/auto_accounting");
        // The channel is stored in a static field before its handler is set, which makes it
        // reachable from NotificationMonitorService while this activity lives.
        NotificationMonitorService.paymentListener.setMethodCallHandler(new SystemSettingsHandler(this, 1));

        // Dynamic app-icon shortcuts (mic / photo); failures are ignored
        ShortcutInfoCompat[] shortcutSpecs = new ShortcutInfoCompat[2];
        Context appContext = getApplicationContext();
        // If building either shortcut throws, setDynamicShortcuts is never called and the
        // exception is swallowed. Only these lines are guarded, so the channel registration below
        // still runs.
        try {
            shortcutSpecs[0] = ShapeDrawing.createQuickCaptureShortcut(appContext, "mic", R.string.shortcut_mic_label, R.drawable.ic_shortcut_mic);
            shortcutSpecs[1] = ShapeDrawing.createQuickCaptureShortcut(appContext, "photo", R.string.shortcut_photo_label, R.drawable.ic_shortcut_photo);
            // Both array entries are passed together as one list of two shortcuts.
            ShortcutManagerCompat.setDynamicShortcuts(appContext, CollectionsKt.listOf(shortcutSpecs));
        } catch (Exception e) { }
        // Notification settings
        new MethodChannel(messenger, "com.tordaria.kakeibo/notify_settings").setMethodCallHandler(new SystemSettingsHandler(this, 0));
    }

    /**
     * 统一的购买结果回调 (Intent 回流路径)。
     * result 通过 finishWithResult 转给 Dart; returnCode=60000 视为取消, 60051 视为已持有 (「已持有」而非失败)。
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        PlatformCallDispatcher dispatcher = iapHandler;
        // Only request code 8802 is handled here, and only after configureFlutterEngine has set
        // iapHandler; any other result goes to super.
        if (dispatcher != null && requestCode == 8802) {
            // A null Intent is reported as "cancelled" without calling the parser.
            if (data == null) {
                dispatcher.finishWithResult("cancelled", null);
                return;
            }
            // The IAP client is obtained for the dispatcher's target, cast to MainActivity, so
            // that target must be this activity type or the cast throws.
            PurchaseResultInfo result = Iap.getIapClient((MainActivity) dispatcher.target).parsePurchaseResultInfoFromIntent(data);
            // Every nonzero code is logged before it is mapped, including the cancel and owned
            // codes.
            if (result.getReturnCode() != 0) {
                android.util.Log.e("PenvoIap", "purchase failed returnCode=" + result.getReturnCode());
            }
            switch (result.getReturnCode()) {
                case 0:
                    // Return code 0 means success. The purchase data, signature and algorithm are
                    // packed into a map and sent with a null error code.
                    dispatcher.finishWithResult(null, PlatformCallDispatcher.purchaseDataToMap(result.getInAppPurchaseData(), result.getInAppDataSignature(), result.getSignatureAlgorithm()));
                    break;
                case 60000:
                    dispatcher.finishWithResult("cancelled", null);
                    break;
                case 60051:
                    dispatcher.finishWithResult("owned", null);
                    break;
                default:
                    // Any other code is sent as its decimal string, so -1 becomes "-1".
                    dispatcher.finishWithResult(String.valueOf(result.getReturnCode()), null);
                    break;
            }
            // Returns early so that super never sees a request this method has handled.
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onDestroy() {
        // Clears the static channel set in configureFlutterEngine so it is not kept after this
        // activity is destroyed.
        NotificationMonitorService.paymentListener = null;
        super.onDestroy();
    }

    /**
     * Returns the installing package name. On API 30 (R) and later it uses getInstallSourceInfo,
     * and below that the older getInstallerPackageName. It returns "" when the name is null or the
     * lookup throws, so callers never receive null.
     */
    public final String readInstallerPackage() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                String name = getPackageManager()
                        .getInstallSourceInfo(getPackageName())
                        .getInstallingPackageName();
                if (name != null) return name;
            } else {
                String legacy = getPackageManager().getInstallerPackageName(getPackageName());
                if (legacy != null) return legacy;
            }
        } catch (Exception e) { }
        return "";
    }
}
