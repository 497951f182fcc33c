/*
 * A runnable that sends one JSON string to Dart by method name. invokeMethod is called without a
 * result callback, so any reply or error from Dart goes unseen here.
 */
package callbacks;

import io.flutter.plugin.common.MethodChannel;

/** Kind 28: sends a captured payment's JSON to Dart as "onPaymentCaptured". */
public final class ListenerCallback implements Runnable {
    public final int kind;
    public final MethodChannel channel;
    public final String json;

    public ListenerCallback(int kind, MethodChannel channel, String json) {
        this.kind = kind;
        this.channel = channel;
        this.json = json;
    }

    @Override
    public final void run() {
        channel.invokeMethod("onPaymentCaptured", json);
    }
}
