// Stand-in for Play's ReviewInfo (Play Review is not served): the token of one granted review flow.
package com.google.android.play.core.review;

public final class ReviewInfo {
  public final String packageName;

  ReviewInfo(String packageName) {
    this.packageName = packageName;
  }
}
