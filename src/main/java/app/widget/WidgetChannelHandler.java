/*
 * Answers Flutter method-channel calls for sounds, the home-screen widget, the review prompt and
 * image correction in the hosting activity. onMethodCall switches on kind and then on the method
 * name. Most branches reply at once. correctPerspective leaves the reply to a DocScanWorker on a
 * new thread, and refreshWidget and requestReview reply before the work they start has finished.
 * The widget queries go through AppWidgetManager with QuickCaptureWidgetReceiver as the provider,
 * and playTone is the helper both sound methods share.
 */
package app.widget;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.tordaria.penvo.QuickCaptureWidgetReceiver;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Kind selects the method set: 0 serves sounds and widget refresh, 1 serves the review request, 2
 * serves perspective correction, and other values serve home-screen card queries. Unknown methods
 * get result.notImplemented().
 */
public final class WidgetChannelHandler implements MethodChannel.MethodCallHandler {

    /**
     * Chooses the method set: 0, 1, 2 or any other value. It is set once in the constructor.
     */
    public final int kind;
    public final FlutterFragmentActivity context;

    public WidgetChannelHandler(FlutterFragmentActivity context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        // The same activity serves as the Context for every kind: sounds, widget queries, review
        // and the scan worker.
        FlutterFragmentActivity host = context;
        switch (this.kind) {
            case 0: {
                String method = methodCall.method;
                if (method != null) {
                    switch (method) {
                        case "playSwipe":
                            try {
                                // Any exception from creating or starting the tone is swallowed,
                                // and the reply is null in every case.
                                playTone(ToneGenerator.TONE_PROP_BEEP, 80);
                            } catch(Exception unused) {
                            }
                            result.success(null);
                            return;
                        case "playDing":
                            try {
                                // Works like playSwipe, but plays TONE_PROP_ACK for 150 ms.
                                playTone(ToneGenerator.TONE_PROP_ACK, 150);
                            } catch(Exception unused) {
                            }
                            result.success(null);
                            return;
                        case "refreshWidget": {
                            Lifecycle lifecycle = host.getLifecycle();
                            AtomicReference scopeRef = lifecycle.internalScopeRef;
                            LifecycleCoroutineScopeImpl scope;
                            // the lifecycle's coroutine scope is created on first use
                            createScope: while (true) {
                                // A scope already stored in the lifecycle is reused, so repeated
                                // refreshes share one scope.
                                scope = (LifecycleCoroutineScopeImpl) scopeRef.get();
                                if (scope != null) {
                                    break;
                                }
                                // A SupervisorJob keeps one failed child from cancelling the
                                // others. Main.immediate runs launched work on the main thread,
                                // and runs it at once when the caller is already there.
                                CompletableJob job = SupervisorKt.SupervisorJob(null);
                                CoroutineContext scopeContext = job.plus(Dispatchers.getMain().getImmediate());
                                scope = new LifecycleCoroutineScopeImpl(lifecycle, scopeContext);
                                do {
                                    // compareAndSet installs the new scope only if the slot is
                                    // still empty, and only the winning scope gets register(),
                                    // which ties its cancellation to the lifecycle. If another
                                    // thread stored a scope first, the loop ends because get() is
                                    // no longer null. The outer loop then picks up that scope and
                                    // drops the unregistered one.
                                    if (scopeRef.compareAndSet(null, scope)) {
                                        scope.register();
                                        break createScope;
                                    }
                                } while (scopeRef.get() == null);
                            }
                            // WidgetRefreshTask runs as a coroutine in that scope, and the null
                            // reply goes out without waiting for it.
                            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WidgetRefreshTask(host, null));
                            result.success(null);
                            return;
                        }
                        default:
                            break;
                    }
                }
                result.notImplemented();
                return;
            }
            case 1: {
                if (!Intrinsics.areEqual(methodCall.method, "requestReview")) {
                    result.notImplemented();
                } else {
                    ReviewManager manager = ReviewManagerFactory.create(host);
                    Task request = manager.requestReviewFlow();
                    // requestReviewFlow is asynchronous, and ReviewFlowLauncher handles the task
                    // once it completes. The null reply is sent before that happens.
                    request.addOnCompleteListener(new ReviewFlowLauncher(8, manager, host));
                    result.success(null);
                }
                return;
            }
            case 2: {
                if (!Intrinsics.areEqual(methodCall.method, "correctPerspective")) {
                    result.notImplemented();
                } else {
                    // A missing "bytes" argument is rejected with BAD_ARGS. Otherwise result is
                    // handed to a runnable on a new thread, and no reply is sent from this thread.
                    byte[] bytes = (byte[]) methodCall.argument("bytes");
                    if (bytes == null) {
                        result.error("BAD_ARGS", "Expected {bytes}", null);
                    } else {
                        Runnable runnable = new DocScanWorker(bytes, host, result, 9);
                        // Each call starts its own new thread, and no pool is used.
                        new Thread(runnable).start();
                    }
                }
                return;
            }
            default: {
                String method = methodCall.method;
                if (method != null) {
                    switch (method) {
                        case "hasCard": {
                            // The instanceof check turns a null or unexpected service into a false
                            // reply.
                            Object systemService = host.getSystemService("appwidget");
                            AppWidgetManager manager = null;
                            if(systemService instanceof AppWidgetManager) {
                                manager = (AppWidgetManager)systemService;
                            }
                            boolean hasCard = false;
                            if(manager != null) {
                                int[] appWidgetIds = manager.getAppWidgetIds(new ComponentName(
                                        host,
                                        QuickCaptureWidgetReceiver.class));
                                // For example, with no placed widgets hasCard is set to true and
                                // the XOR flips it to false. With one or more widgets it stays
                                // false and the XOR makes it true. The reply therefore means at
                                // least one widget exists.
                                if(appWidgetIds.length == 0) {
                                    hasCard = true;
                                }
                                hasCard ^= true;
                            }
                            result.success(hasCard);
                            return;
                        }
                        case "launcherPackage": {
                            Intent defaultLauncher = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME");
                            PackageManager packageManager = host.getPackageManager();
                            // MATCH_DEFAULT_ONLY limits the match to activities in the default
                            // category. A null ResolveInfo or activityInfo gives a null reply.
                            ResolveInfo resolveInfo = packageManager.resolveActivity(defaultLauncher, PackageManager.MATCH_DEFAULT_ONLY);
                            String launcherPackage = null;
                            if(resolveInfo != null) {
                                ActivityInfo activityInfo = resolveInfo.activityInfo;
                                if(activityInfo != null) {
                                    launcherPackage = activityInfo.packageName;
                                }
                            }
                            result.success(launcherPackage);
                            return;
                        }
                        case "requestAddCard": {
                            boolean requested = false;
                            // Pin requests need API 26 and launcher support. Otherwise the
                            // reply is false.
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                Object systemService = host.getSystemService("appwidget");
                                AppWidgetManager manager = null;
                                if(systemService instanceof AppWidgetManager) {
                                    manager = (AppWidgetManager)systemService;
                                }
                                if(manager != null && manager.isRequestPinAppWidgetSupported()) {
                                    // The reply is requestPinAppWidget's own Boolean, which
                                    // reports whether the request went to the launcher. Passing
                                    // null extras and a null callback means no confirmation comes
                                    // back.
                                    requested = manager.requestPinAppWidget(
                                        new ComponentName(host, QuickCaptureWidgetReceiver.class), null, null);
                                }
                            }
                            result.success(requested);
                            return;
                        }
                        case "openAppPermissionSettings": {
                            // MIUI's permission editor first, then the generic app details screen
                            Intent[] intents = new Intent[2];
                            Intent miuiEditor = new Intent("miui.intent.action.APP_PERM_EDITOR");
                            String editorPackage = "com.miui.securitycenter";
                            String editorClass = "com.miui.permcenter.permissions.PermissionsEditorActivity";
                            // The explicit class targets MIUI's security center. Where that
                            // activity doesn't exist, startActivity throws and the loop moves on.
                            intents[0] = miuiEditor.setClassName(editorPackage, editorClass).putExtra("extra_pkgname", host.getPackageName());
                            Intent appDetails = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intents[1] = appDetails.setData(Uri.fromParts("package", host.getPackageName(), null));
                            // Stays false only when both starts throw. The loop stops at the first
                            // start that succeeds.
                            boolean success = false;
                            Iterator iterator = CollectionsKt.listOf(intents).iterator();
                            while(iterator.hasNext()) {
                                Intent intent = (Intent)iterator.next();
                                try {
                                    host.startActivity(intent);
                                    success = true;
                                    break;
                                } catch(Exception ignored) {
                                }
                            }
                            result.success(success);
                            return;
                        }
                        default:
                            break;
                    }
                }
                result.notImplemented();
            }
        }
    }

    /** Plays one tone and releases its generator once the tone is over, so the native tone slots are not used up. */
    private static void playTone(int tone, int durationMs) {
        // Each call builds a new generator on the notification stream at maximum volume.
        ToneGenerator generator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
        generator.startTone(tone, durationMs);
        // The release runs 50 ms after the tone ends. An 80 ms swipe releases at 130 ms, and a 150
        // ms ding releases at 200 ms.
        new Handler(Looper.getMainLooper()).postDelayed(generator::release, durationMs + 50L);
    }
}
