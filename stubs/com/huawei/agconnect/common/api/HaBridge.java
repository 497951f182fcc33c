// Stand-in for AGConnect's HiAnalytics bridge: reports how a task ended.
package com.huawei.agconnect.common.api;

import android.util.Log;
import com.huawei.hmf.tasks.Task;

public final class HaBridge {
  public static void a(Task<?> task) {
    Log.i("HaBridge", task.isSuccessful() ? "task succeeded" : "task failed: " + task.getException());
  }
}
