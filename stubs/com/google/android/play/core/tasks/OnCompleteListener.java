// Stand-in for Play Core's OnCompleteListener (Play's libraries are not served).
package com.google.android.play.core.tasks;

public interface OnCompleteListener<R> {
  void onComplete(Task<R> task);
}
