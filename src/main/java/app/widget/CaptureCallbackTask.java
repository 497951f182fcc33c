/*
 * One Runnable type carries three jobs chosen by kind, and casts its four Object fields to the
 * types that job needs. Kind 0 runs a calendar write on whatever thread executes the task, then
 * posts the reply to the syncer's main-thread handler. Kind 1 forwards a capture completion to the
 * wrapped camera callback, and any other kind forwards a capture failure to it.
 */
package app.widget;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;

import androidx.camera.camera2.internal.compat.CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper;

import app.tasks.IndexedTask;

import io.flutter.plugin.common.MethodChannel;

import java.util.List;

// kind 选择要执行的任务：0 = 日历同步，1 = 转发拍摄完成，其余 = 转发拍摄失败。
public final class CaptureCallbackTask implements Runnable {
    public final int kind;
    public final Object owner; // kind 为 0 时是 CalendarSyncer，否则是相机回调的包装
    public final Object subject; // 日历名或 CameraCaptureSession
    public final Object details; // 事件列表或 CaptureRequest
    public final Object outcome; // 结果回调、TotalCaptureResult 或 CaptureFailure

    public CaptureCallbackTask(Object owner, Object subject, Object details, Object outcome, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.subject = subject;
        this.details = details;
        this.outcome = outcome;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any kind other than 0 or 1 takes the failure path, so passing a TotalCaptureResult with
        // such a kind fails on the cast.
        switch (kind) {
            case 0:
                {
                    CalendarSyncer syncer = (CalendarSyncer) owner;
                    Handler handler = syncer.handler;
                    String calendarName = (String) subject;
                    List events = (List) details;
                    MethodChannel.Result callback = (MethodChannel.Result) outcome;
                    try {
                        syncer.writeEvents(calendarName, events);
                        // Both the success reply and the error reply are posted to the main
                        // looper, so the MethodChannel result is answered on the main thread.
                        handler.post(new IndexedTask(25, callback));
                    } catch (Exception exception) {
                        handler.post(new ErrorReplyTask(callback, exception));
                    }
                    return;
                }
            case 1:
                {
                    CaptureCallbackExecutorWrapper holder = (CaptureCallbackExecutorWrapper) owner;
                    CameraCaptureSession session = (CameraCaptureSession) subject;
                    CaptureRequest request = (CaptureRequest) details;
                    TotalCaptureResult captureResult = (TotalCaptureResult) outcome;
                    holder.mWrappedCallback.onCaptureCompleted(session, request, captureResult);
                    return;
                }
            default:
                {
                    CaptureCallbackExecutorWrapper holder = (CaptureCallbackExecutorWrapper) owner;
                    CameraCaptureSession session = (CameraCaptureSession) subject;
                    CaptureRequest request = (CaptureRequest) details;
                    CaptureFailure failure = (CaptureFailure) outcome;
                    holder.mWrappedCallback.onCaptureFailed(session, request, failure);
                    return;
                }
        }
    }
}
