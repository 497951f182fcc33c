// Stand-in for Play's ReviewManagerFactory (Play Review is not served).
package com.google.android.play.core.review;

import android.content.Context;

public class ReviewManagerFactory {
  public static ReviewManager create(Context context) {
    return new ReviewManager(context.getApplicationContext());
  }
}
