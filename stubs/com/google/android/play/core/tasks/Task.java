// Stand-in for Play Core's Task (Play's libraries are not served): a task the stand-in services
// complete at once; listeners run on the main looper, as Play runs them.
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

public final class Task<R> {
  private final R result;
  private final Exception exception;

  public Task(R result, Exception exception) {
    this.result = result;
    this.exception = exception;
  }

  public boolean isSuccessful() {
    return exception == null;
  }

  public R getResult() {
    if (exception != null) {
      // Play Core throws RuntimeExecutionException here; this class throws IllegalStateException.
      throw new IllegalStateException(exception);
    }
    return result;
  }

  public Task<R> addOnCompleteListener(OnCompleteListener<R> listener) {
    new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
    return this;
  }
}
