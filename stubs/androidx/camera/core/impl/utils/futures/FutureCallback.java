// Stand-in for CameraX's FutureCallback (CameraX is not served), raw as its implementer declares it.
package androidx.camera.core.impl.utils.futures;

public interface FutureCallback {
  void onSuccess(Object result);

  void onFailure(Throwable t);
}
