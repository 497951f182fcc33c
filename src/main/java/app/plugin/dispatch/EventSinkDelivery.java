/*
 * A runnable that forwards one event map to Dart's event sink; only kind 1 sends anything.
 */
package app.plugin.dispatch;

import io.flutter.plugin.common.EventChannel;

import java.util.Map;

/**
 * Posted to the main thread by PlatformCallDispatcher.deliverResultOnMainThread (kind 1): sends the
 * event map to the event sink the dispatcher keeps in target while Dart listens.
 */
public final class EventSinkDelivery implements Runnable {
    private final int kind;
    private final PlatformCallDispatcher dispatcher;
    private final Map<?, ?> event;

    public EventSinkDelivery(int kind, PlatformCallDispatcher dispatcher, Map<?, ?> event) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.event = event;
    }

    @Override
    public void run() {
        // The sink is read when the runnable runs, not when it was posted, so if target is null by
        // then the event is dropped.
        EventChannel.EventSink sink = (EventChannel.EventSink) dispatcher.target;
        if (kind == 1 && sink != null) {
            sink.success(event);
        }
    }
}
