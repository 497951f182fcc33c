// Stand-in for CameraX camera2's CameraCaptureSessionCompat (CameraX is not served): the executor wrapper's fields.
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;
import java.util.concurrent.Executor;

public final class CameraCaptureSessionCompat {
  public static final class CaptureCallbackExecutorWrapper extends CameraCaptureSession.CaptureCallback {
    public final Executor mExecutor;
    public final CameraCaptureSession.CaptureCallback mWrappedCallback;

    public CaptureCallbackExecutorWrapper(Executor executor, CameraCaptureSession.CaptureCallback wrappedCallback) {
      mExecutor = executor;
      mWrappedCallback = wrappedCallback;
    }
  }
}
