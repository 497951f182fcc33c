// Stand-in for Huawei's HMF Task (HMS core is not served here): a result that completes once and
// then runs its listeners, on the main thread unless an executor is given.
package com.huawei.hmf.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * HMF's Task is abstract and also offers cancellation (isCanceled) and continuations such as
 * continueWith; this stub is concrete, has neither, and completes once, through
 * TaskCompletionSource.
 */
public class Task<TResult> {
  private final List<Runnable> pending = new ArrayList<>();
  private boolean complete;
  private TResult result;
  private Exception exception;

  public synchronized boolean isComplete() {
    return complete;
  }

  public synchronized boolean isSuccessful() {
    return complete && exception == null;
  }

  public synchronized TResult getResult() {
    return result;
  }

  public synchronized Exception getException() {
    return exception;
  }

  public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
    return addOnSuccessListener(TaskExecutors.uiThread(), listener);
  }

  public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<TResult> listener) {
    return whenComplete(executor, () -> {
      if (exception == null) {
        listener.onSuccess(result);
      }
    });
  }

  public Task<TResult> addOnFailureListener(OnFailureListener listener) {
    return addOnFailureListener(TaskExecutors.uiThread(), listener);
  }

  public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
    return whenComplete(executor, () -> {
      if (exception != null) {
        listener.onFailure(exception);
      }
    });
  }

  public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
    return whenComplete(TaskExecutors.uiThread(), () -> listener.onComplete(this));
  }

  public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
    return whenComplete(executor, () -> listener.onComplete(this));
  }

  private Task<TResult> whenComplete(Executor executor, Runnable listener) {
    Runnable run = () -> executor.execute(listener);
    synchronized (this) {
      if (!complete) {
        pending.add(run);
        return this;
      }
    }
    run.run();
    return this;
  }

  synchronized boolean complete(TResult result, Exception exception) {
    if (complete) {
      return false;
    }
    this.result = result;
    this.exception = exception;
    complete = true;
    for (Runnable run : pending) {
      run.run();
    }
    pending.clear();
    return true;
  }
}
