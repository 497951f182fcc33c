package app.widget;

import R2.t5;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Build;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.tordaria.penvo.QuickCaptureWidgetReceiver;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import n5.x0_2;

/**
 * Kind selects the method set: 0 serves sounds and widget refresh, 1 serves the review request, 2
 * serves perspective correction, and other values serve home-screen card queries. Unknown methods
 * get result.c().
 */
public final class WidgetChannelHandler implements B4.o_2 {

    public final int kind;
    public final q4.n_2 context;

    public WidgetChannelHandler(q4.n_2 context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void onMethodCall(B4.n_2 methodCall, B4.p_2 result) {
        q4.n_2 host = context;
        switch (this.kind) {
            case 0: {
                String method = methodCall.a;
                if (method != null) {
                    switch (method) {
                        case "playSwipe":
                            try {
                                // Tone failures are swallowed and the call always answers null.
                                // The volume of 100 is the top of ToneGenerator's 0–100 scale.
                                new ToneGenerator(5, 100).startTone(ToneGenerator.TONE_PROP_BEEP, 80);
                            } catch(Exception unused) {
                            }
                            ((A4.r_2) result).b(null);
                            return;
                        case "playDing":
                            try {
                                new ToneGenerator(5, 100).startTone(ToneGenerator.TONE_PROP_ACK, 150);
                            } catch(Exception unused) {
                            }
                            ((A4.r_2) result).b(null);
                            return;
                        case "refreshWidget": {
                            androidx.lifecycle.q lifecycle = host.a;
                            O0.a_2 scopeRef = lifecycle.a;
                            androidx.lifecycle.s_2 scope;
                            // the lifecycle's coroutine scope is created on first use
                            createScope: while (true) {
                                // If another thread has already installed a scope, that scope is
                                // used. Only the thread whose compareAndSet wins launches the
                                // registration coroutine.
                                scope = (androidx.lifecycle.s_2) ((AtomicReference) scopeRef.b).get();
                                if (scope != null) {
                                    break;
                                }
                                x0_2 job = n5.B_2.e();
                                R4.i scopeContext = t5.c(job, s5.o_2.a.e);
                                scope = new androidx.lifecycle.s_2(lifecycle, scopeContext);
                                AtomicReference ref = (AtomicReference) scopeRef.b;
                                // The swap is retried while the slot is still empty. Once another
                                // thread fills it, the outer loop reads and uses that scope.
                                do {
                                    if (ref.compareAndSet(null, scope)) {
                                        n5.B_2.t(scope, s5.o_2.a.e, null, new androidx.lifecycle.r_2(scope, null), 2);
                                        break createScope;
                                    }
                                } while (ref.get() == null);
                            }
                            // The refresh runs inside the scope, and the reply is sent at once
                            // without waiting for it.
                            n5.B_2.t(scope, null, null, new WidgetRefreshTask(host, null), 3);
                            ((A4.r_2) result).b(null);
                            return;
                        }
                        default:
                            break;
                    }
                }
                ((A4.r_2) result).c();
                return;
            }
            case 1: {
                if (!c5.i.a(methodCall.a, "requestReview")) {
                    ((A4.r_2) result).c();
                } else {
                    // The reply is sent before the review flow completes and does not say whether
                    // a review was shown.
                    ReviewManager manager = ReviewManagerFactory.create(host);
                    Z2.j_2 request = manager.requestReviewFlow();
                    request.a(new H.w_2(8, manager, host));
                    ((A4.r_2) result).b(null);
                }
                return;
            }
            case 2: {
                String message;
                if (!c5.i.a(methodCall.a, "correctPerspective")) {
                    ((A4.r_2) result).c();
                } else {
                    // A missing "bytes" argument is rejected with BAD_ARGS. Otherwise sink is
                    // handed to a runnable on a new thread, and no reply is sent from this thread.
                    byte[] bytes = (byte[]) methodCall.a("bytes");
                    if (bytes == null) {
                        message = "Expected {bytes}";
                        ((A4.r_2) result).d("BAD_ARGS", message, null);
                    } else {
                        A4.r_2 sink = (A4.r_2) result;
                        Runnable runnable = new N.a_2(bytes, host, sink, 9);
                        new Thread(runnable).start();
                    }
                }
                return;
            }
            default: {
                String method = methodCall.a;
                if (method != null) {
                    switch (method) {
                        case "hasCard": {
                            Object systemService = host.getSystemService("appwidget");
                            AppWidgetManager manager = null;
                            if(systemService instanceof AppWidgetManager) {
                                manager = (AppWidgetManager)systemService;
                            }
                            // hasCard stays false when the widget service is unavailable.
                            boolean hasCard = false;
                            if(manager != null) {
                                int[] appWidgetIds = manager.getAppWidgetIds(new ComponentName(
                                        host,
                                        QuickCaptureWidgetReceiver.class));
                                // The flag is set for zero ids and then inverted, so the result is
                                // true exactly when at least one card is placed.
                                if(appWidgetIds.length == 0) {
                                    hasCard = true;
                                }
                                hasCard ^= true;
                            }
                            ((A4.r_2) result).b(hasCard);
                            return;
                        }
                        case "launcherPackage": {
                            // The reply is null when no default home activity resolves or the
                            // match has no activityInfo.
                            Intent defaultLauncher = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME");
                            PackageManager packageManager = host.getPackageManager();
                            ResolveInfo resolveInfo = packageManager.resolveActivity(defaultLauncher, PackageManager.MATCH_DEFAULT_ONLY);
                            String launcherPackage = null;
                            if(resolveInfo != null) {
                                ActivityInfo activityInfo = resolveInfo.activityInfo;
                                if(activityInfo != null) {
                                    launcherPackage = activityInfo.packageName;
                                }
                            }
                            ((A4.r_2) result).b(launcherPackage);
                            return;
                        }
                        case "requestAddCard": {
                            boolean requested = false;
                            // Pin requests need API 26 (0x1A) and launcher support. Otherwise the
                            // reply is false.
                            if(Build.VERSION.SDK_INT >= 0x1A) {
                                Object systemService = host.getSystemService("appwidget");
                                AppWidgetManager manager = null;
                                if(systemService instanceof AppWidgetManager) {
                                    manager = (AppWidgetManager)systemService;
                                }
                                if(manager != null && manager.isRequestPinAppWidgetSupported()) {
                                    requested = g2.b_2.x(manager,
                                        new ComponentName(host, QuickCaptureWidgetReceiver.class));
                                }
                            }
                            ((A4.r_2) result).b(requested);
                            return;
                        }
                        case "openAppPermissionSettings": {
                            // MIUI's permission editor first, then the generic app details screen
                            Intent[] intents = new Intent[2];
                            // Order matters: the explicit MIUI component throws when it is absent,
                            // which moves on to the generic details screen.
                            Intent miuiEditor = new Intent("miui.intent.action.APP_PERM_EDITOR");
                            String editorPackage = "com.miui.securitycenter";
                            String editorClass = "com.miui.permcenter.permissions.PermissionsEditorActivity";
                            intents[0] = miuiEditor.setClassName(editorPackage, editorClass).putExtra("extra_pkgname", host.getPackageName());
                            Intent appDetails = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intents[1] = appDetails.setData(Uri.fromParts("package", host.getPackageName(), null));
                            boolean success = false;
                            Iterator iterator = O4.o_2.g(intents).iterator();
                            // The first start that does not throw wins. The reply is false only if
                            // both intents fail.
                            while(iterator.hasNext()) {
                                Object next = iterator.next();
                                Intent intent = (Intent)next;
                                try {
                                    host.startActivity(intent);
                                    success = true;
                                    break;
                                } catch(Exception ignored) {
                                }
                            }
                            ((A4.r_2) result).b(success);
                            return;
                        }
                        default:
                            break;
                    }
                }
                ((A4.r_2) result).c();
            }
        }
    }
}
