/*
 * Answers a MethodChannel result with an error. Kind 0 reports a calendar sync failure with the
 * exception's text; any other kind maps a scanner exception to a fixed code and message.
 */
package app.widget;

import dev.steenbakker.mobile_scanner.AlreadyStarted;
import dev.steenbakker.mobile_scanner.CameraError;
import dev.steenbakker.mobile_scanner.NoCamera;

import io.flutter.plugin.common.MethodChannel;

/**
 * kind 0：把日历同步失败回复给调用方；kind 1：按扫码器异常的类型回复对应的错误码。
 */
public final class ErrorReplyTask implements Runnable {
    public final int kind;
    public final MethodChannel.Result callback;
    public final Exception exception;

    /**
     * Argument order picks the kind: (callback, exception) gives kind 0, and (exception, callback)
     * gives kind 1.
     */
    public ErrorReplyTask(MethodChannel.Result callback, Exception exception) {
        this.kind = 0;
        this.callback = callback;
        this.exception = exception;
    }

    public ErrorReplyTask(Exception exception, MethodChannel.Result callback) {
        this.kind = 1;
        this.exception = exception;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Exception exc = this.exception;
        MethodChannel.Result channelResult = this.callback;
        switch (this.kind) {
            case 0:
                // The message is exc.toString(), which is the exception class name followed by its
                // message when it has one.
                channelResult.error("sync_failed", exc.toString(), null);
                return;
            default:
                // The types are checked in this order; an exception matching none of the three, or
                // a null one, gets the generic code.
                if (exc instanceof AlreadyStarted) {
                    channelResult.error(
                        "MOBILE_SCANNER_ALREADY_STARTED_ERROR", "The scanner was already started.", null);
                    return;
                }
                if (exc instanceof CameraError) {
                    channelResult.error(
                        "MOBILE_SCANNER_CAMERA_ERROR", "An error occurred when opening the camera.", null);
                    return;
                } else if (exc instanceof NoCamera) {
                    channelResult.error(
                        "MOBILE_SCANNER_NO_CAMERA_ERROR", "No cameras available.", null);
                    return;
                } else {
                    channelResult.error(
                        "MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null);
                    return;
                }
        }
    }
}
