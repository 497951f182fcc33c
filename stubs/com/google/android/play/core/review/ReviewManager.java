// Stand-in for Play's ReviewManager (Play Review is not served): every request is granted a flow,
// and each launch is recorded in place of the Play review sheet.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import com.google.android.play.core.tasks.Task;
import java.util.ArrayList;
import java.util.List;

public class ReviewManager {
  /** The review flows launched, oldest first. */
  public static final List<ReviewInfo> launched = new ArrayList<>();
  private final Context context;

  ReviewManager(Context context) {
    this.context = context;
  }

  public Task<ReviewInfo> requestReviewFlow() {
    return new Task<>(new ReviewInfo(context.getPackageName()), null);
  }

  public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
    launched.add(reviewInfo);
    return new Task<>(null, null);
  }
}
