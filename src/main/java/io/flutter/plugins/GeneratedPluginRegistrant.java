/*
 * One engine's context and messenger feed every dispatcher built here. The permission and share
 * managers are each given to their dispatcher and, on a fragment-activity host, also registered
 * for the host's results, so the object answering channel calls is the one receiving those
 * results. Calling this again replaces the handlers on the same channel names with new ones.
 */
package io.flutter.plugins;

import android.app.Activity;
import android.content.Context;

import app.plugin.dispatch.PlatformCallDispatcher;

import deps.PluginDependency;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import permissionhandler.PermissionManager;

import share.ShareResultManager;

import support.PluginBridge;

/**
 * Registers the plugins whose handlers are in this project on the engine's messenger:
 * permission_handler, share_plus and mobile_scanner's event channel. When the engine belongs to
 * the host activity, the plugins also hear its permission and activity results.
 */
public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        Context context = flutterEngine.getContext();
        BinaryMessenger messenger = flutterEngine.getDartExecutor().getBinaryMessenger();
        // Stays null when the engine's context is not an Activity, for example an application
        // context.
        Activity activity = context instanceof Activity ? (Activity) context : null;

        // The manager keeps the application context; the activity is set separately and may be
        // null.
        PermissionManager permissionManager = new PermissionManager(context.getApplicationContext());
        permissionManager.activity = activity;
        new MethodChannel(messenger, "flutter.baseflow.com/permissions/methods").setMethodCallHandler(
            new PlatformCallDispatcher(context.getApplicationContext(), new PluginDependency(), permissionManager,
                new PluginDependency()));

        ShareResultManager shareManager = new ShareResultManager();
        // The bridge and the dispatcher share one shareManager, the same one registered below for
        // activity results.
        new MethodChannel(messenger, "dev.fluttercommunity.plus/share").setMethodCallHandler(
            new PlatformCallDispatcher(new PluginBridge(context, activity, shareManager), shareManager));

        // The scanner's handler sets itself on dev.steenbakker.mobile_scanner/scanner/event.
        new PlatformCallDispatcher(messenger);

        // Only a FlutterFragmentActivity host gets the listeners; with any other context, a plain
        // Activity included, permission and activity results are not passed on.
        if (context instanceof FlutterFragmentActivity) {
            FlutterFragmentActivity host = (FlutterFragmentActivity) context;
            host.addRequestPermissionsResultListener(permissionManager);
            host.addActivityResultListener(permissionManager);
            host.addActivityResultListener(shareManager);
        }
    }
}
