package com.tordaria.penvo;

import B4.q;

import O4.o_2;

import S2.P5_2;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import auth.AuthCallback;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;

import handlers.HandlerAdapter;

import iap.IapHandler;

import java.util.concurrent.ConcurrentHashMap;

import app.widget.CalendarSyncer;
import app.widget.DocScanner;
import app.widget.IapMethodHandler;
import app.widget.ShapeDrawing;
import app.widget.SystemSettingsHandler;
import app.widget.UpdateCheckCallback;

import q4.m_2;
import q4.n_2;

import r4.c_2;

import s4.b_2;

import z0.a_2;

public final class MainActivity extends n_2 {
    public static final int DEFAULT_CODE = 0;
    public IapHandler iapHandler;

    @Override
    public final void f(c_2 flutterEngine) {
        m_2 eg = L;
        if (eg == null || !eg.j0.g) {
            P5_2.a(flutterEngine);
        }

        // Register channels
        DocScanner.configureChannels(flutterEngine, this);

        // Register Huawei Account channel
        AuthCallback authCallback = new AuthCallback(22, this);
        b_2 messenger = flutterEngine.c;
        new q(messenger.e, "com.tordaria.kakeibo/huawei_auth").b(new HandlerAdapter(23, authCallback));

        // Register IAP channel — dispatcher 暴露为字段, onActivityResult 走它解析扣款
        IapHandler dispatcher = new IapHandler(this);
        // Stored before the IAP channel is registered so onActivityResult reaches the same
        // dispatcher that started the purchase.
        iapHandler = dispatcher;
        new q(messenger.e, "com.tordaria.kakeibo/iap")
                .b(new IapMethodHandler(dispatcher));

        // 启动时检查 HMS 应用更新
        AppUpdateClient updateClient = JosApps.getAppUpdateClient(this);
        updateClient.checkAppUpdate(this,
                new UpdateCheckCallback(updateClient, this));

        // Calendar reminder channel
        Object calendarCompanion = CalendarSyncer.Companion;
        new q(messenger.e, "com.tordaria.kakeibo/calendar_reminder").b(
                new HandlerAdapter(22, new CalendarSyncer(getApplicationContext())));

        // App store channel
        new q(messenger.e, "com.tordaria.kakeibo/app_store").b(new SystemSettingsHandler(this, 2));

        // Auto-accounting channel (NotificationListener)
        NotificationMonitorService.paymentListener = new q(messenger.e, "com.tordaria.kakeibo/auto_accounting");
        NotificationMonitorService.paymentListener.b(new SystemSettingsHandler(this, 1));

        // Dynamic app-icon shortcuts (mic / photo); failures are ignored
        a_2[] shortcutSpecs = new a_2[2];
        Context appContext = getApplicationContext();
        // Both shortcuts must be built before publishing; an exception from either skips both, and
        // registration continues below.
        try {
            shortcutSpecs[0] = ShapeDrawing.createQuickCaptureShortcut(appContext, "mic", R.string.shortcut_mic_label, R.drawable.ic_shortcut_mic);
            shortcutSpecs[1] = ShapeDrawing.createQuickCaptureShortcut(appContext, "photo", R.string.shortcut_photo_label, R.drawable.ic_shortcut_photo);
            z0.c_2.b(appContext, o_2.g(shortcutSpecs));
        } catch (Exception e) { }
        // Notification settings
        new q(messenger.e, "com.tordaria.kakeibo/notify_settings").b(new SystemSettingsHandler(this, 0));
    }

    /**
     * 统一的购买结果回调 (Intent 回流路径)。
     * result 通过 deliverResult 转给 Dart; returnCode=60000 视为取消, 60051 视为已持有 (「已持有」而非失败)。
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        IapHandler dispatcher = iapHandler;
        // Only request code 8802 is handled here, and only after f has set iapHandler; any other
        // result goes to super.
        if (dispatcher != null && requestCode == 8802) {
            // A null Intent cannot be parsed, so it is reported to Dart as a cancellation.
            if (data == null) {
                dispatcher.deliverResult("cancelled", null);
                return;
            }
            PurchaseResultInfo result = Iap.getIapClient((MainActivity) dispatcher.activity).parsePurchaseResultInfoFromIntent(data);
            if (result.getReturnCode() != 0) {
                // Every nonzero code is logged, including the cancelled and owned cases that are
                // not reported as failures.
                android.util.Log.e("PenvoIap", "purchase failed returnCode=" + result.getReturnCode());
            }
            switch (result.getReturnCode()) {
                case 0:
                    dispatcher.deliverResult(null, IapHandler.buildPurchaseResult(result.getInAppPurchaseData(), result.getInAppDataSignature(), result.getSignatureAlgorithm()));
                    break;
                case 60000:
                    dispatcher.deliverResult("cancelled", null);
                    break;
                case 60051:
                    dispatcher.deliverResult("owned", null);
                    break;
                default:
                    // Any other return code is passed to Dart as its decimal string, so 60001
                    // becomes the error "60001".
                    dispatcher.deliverResult(String.valueOf(result.getReturnCode()), null);
                    break;
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onDestroy() {
        ConcurrentHashMap ignored = NotificationMonitorService.recentPayments;
        // Clears the static channel set in f so it is not kept after this activity is destroyed.
        NotificationMonitorService.paymentListener = null;
        super.onDestroy();
    }

    public final String readInstallerPackage() {
        try {
            // From API 30 the installer name comes from getInstallSourceInfo, which replaces the
            // deprecated getInstallerPackageName.
            if (Build.VERSION.SDK_INT >= 30) {
                String name = getPackageManager()
                        .getInstallSourceInfo(getPackageName())
                        .getInstallingPackageName();
                if (name != null) return name;
            } else {
                String legacy = getPackageManager().getInstallerPackageName(getPackageName());
                if (legacy != null) return legacy;
            }
        } catch (Exception e) { }
        // An empty string covers both an unknown installer and a lookup that threw.
        return "";
    }
}
