// Stand-in for CameraX camera2's CameraCaptureSessionCompat (CameraX is not served): the executor wrapper runs each callback on its executor.
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import app.widget.CaptureCallbackTask;
import java.util.concurrent.Executor;

public final class CameraCaptureSessionCompat {
  /**
   * Only completed and failed captures are posted to the executor in this stub; CameraX's wrapper
   * forwards every capture callback.
   */
  public static final class CaptureCallbackExecutorWrapper extends CameraCaptureSession.CaptureCallback {
    public final Executor mExecutor;
    public final CameraCaptureSession.CaptureCallback mWrappedCallback;

    public CaptureCallbackExecutorWrapper(Executor executor, CameraCaptureSession.CaptureCallback wrappedCallback) {
      mExecutor = executor;
      mWrappedCallback = wrappedCallback;
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
      mExecutor.execute(new CaptureCallbackTask(this, session, request, result, 1));
    }

    @Override
    public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
      mExecutor.execute(new CaptureCallbackTask(this, session, request, failure, 2));
    }
  }
}
