// Stand-in for Huawei's HMF TaskExecutors (HMS core is not served here).
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public final class TaskExecutors {
  private TaskExecutors() {
  }

  /** Runs a listener on the thread that completes the task. */
  public static Executor immediate() {
    return Runnable::run;
  }

  /** Runs a listener on the main thread. */
  public static Executor uiThread() {
    return runnable -> new Handler(Looper.getMainLooper()).post(runnable);
  }
}
