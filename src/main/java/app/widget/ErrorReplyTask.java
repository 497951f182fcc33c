package app.widget;

/**
 * kind 0：把日历同步失败回复给调用方；kind 1：按扫码器异常的类型回复对应的错误码。
 */
public final class ErrorReplyTask implements Runnable {
    public final int kind;
    public final A4.r_2 callback;
    public final Exception exception;

    /**
     * The two constructors differ only in argument order. (callback, exception) selects kind 0 and
     * (exception, callback) selects kind 1.
     */
    public ErrorReplyTask(A4.r_2 callback, Exception exception) {
        this.kind = 0;
        this.callback = callback;
        this.exception = exception;
    }

    public ErrorReplyTask(Exception exception, A4.r_2 callback) {
        this.kind = 1;
        this.exception = exception;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Exception exc = this.exception;
        A4.r_2 channelResult = this.callback;
        switch (this.kind) {
            case 0:
                // The exception's toString() is the message, and no details are sent.
                channelResult.d("sync_failed", exc.toString(), null);
                return;
            default:
                if (exc instanceof m4.b_2) {
                    channelResult.d(
                        "MOBILE_SCANNER_ALREADY_STARTED_ERROR", "The scanner was already started.", null);
                    return;
                }
                if (exc instanceof m4.d_2) {
                    channelResult.d(
                        "MOBILE_SCANNER_CAMERA_ERROR", "An error occurred when opening the camera.", null);
                    return;
                } else if (exc instanceof m4.v_2) {
                    channelResult.d(
                        "MOBILE_SCANNER_NO_CAMERA_ERROR", "No cameras available.", null);
                    return;
                } else {
                    channelResult.d(
                        "MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null);
                    return;
                }
        }
    }
}
