// Stand-in for Huawei's HMF TaskCompletionSource (HMS core is not served here).
package com.huawei.hmf.tasks;

public class TaskCompletionSource<TResult> {
  private final Task<TResult> task = new Task<>();

  public Task<TResult> getTask() {
    return task;
  }

  public void setResult(TResult result) {
    task.complete(result, null);
  }

  public void setException(Exception exception) {
    task.complete(null, exception);
  }
}
