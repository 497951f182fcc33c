/*
 * Runs a document crop off the UI thread and posts its single answer back to the UI thread, where
 * the Flutter result is used.
 */
package app.widget;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.plugin.common.MethodChannel;

/**
 * The docscan worker. Crops on its own thread and answers on the host's UI thread; a
 * failure inside OpenCV is answered as CROP_FAILED so the call never goes unanswered.
 */
public final class DocScanWorker implements Runnable {
    public final int kind;
    public final byte[] bytes;
    public final FlutterFragmentActivity host;
    public final MethodChannel.Result sink;

    public DocScanWorker(byte[] bytes, FlutterFragmentActivity host, MethodChannel.Result sink, int kind) {
        this.kind = kind;
        this.bytes = bytes;
        this.host = host;
        this.sink = sink;
    }

    @Override
    public final void run() {
        try {
            // cropped is effectively final, so the posted lambda can capture it.
            byte[] cropped = DocScanner.cropDocument(bytes);
            host.runOnUiThread(() -> sink.success(cropped));
        } catch (Throwable failure) {
            host.runOnUiThread(() -> sink.error("CROP_FAILED", String.valueOf(failure.getMessage()), null));
        }
    }
}
