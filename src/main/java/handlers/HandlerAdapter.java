/*
 * Adapts a plain channel to either a wrapped handler or a calendar syncer, chosen by the kind
 * given at construction. target must match the kind: a MethodCallHandler for a forwarded kind, a
 * CalendarSyncer for 22.
 */
package handlers;

import app.widget.CalendarSyncer;
import app.widget.CaptureCallbackTask;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.List;

/**
 * Channel handler by kind: 22 serves calendar_reminder over a CalendarSyncer ("sync" with
 * "calendar" and "events"), 23 hands every call to the wrapped handler.
 */
public final class HandlerAdapter implements MethodChannel.MethodCallHandler {
    public final int kind;
    public final Object target;

    public HandlerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Every kind other than 22 is forwarded, not only 23, and the call and result pass through
        // untouched.
        if (kind != 22) {
            ((MethodChannel.MethodCallHandler) target).onMethodCall(call, result);
            return;
        }
        if (!"sync".equals(call.method)) {
            result.notImplemented();
            return;
        }
        Object calendar = call.argument("calendar");
        Object events = call.argument("events");
        // Both checks must pass: calendar must be a String and events a List. A null or missing
        // argument fails the instanceof test and gets BAD_ARGS.
        if (!(calendar instanceof String) || !(events instanceof List)) {
            result.error("BAD_ARGS", "Expected {calendar, events}", null);
            return;
        }
        CalendarSyncer syncer = (CalendarSyncer) target;
        // The sync runs on the syncer's executor, off the channel's calling thread. The task
        // receives result and answers it later, so this method returns before the reply is sent.
        syncer.executor.execute(new CaptureCallbackTask(syncer, calendar, events, result, 0));
    }
}
