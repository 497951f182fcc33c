// Stand-in for CameraX's CameraXExecutors.directExecutor().
package support;

import java.util.concurrent.Executor;

public final class ExecutorSource {
  public static Executor get() {
    return Runnable::run;
  }
}
