// Stand-in for HMS core's Status: a status code and, where the user must act, the page that resolves it.
package com.huawei.hms.support.api.client;

import android.app.Activity;
import android.content.Intent;

public class Status {
  private final int statusCode;
  private final String statusMessage;
  private final Intent resolution;

  public Status(int statusCode, String statusMessage, Intent resolution) {
    this.statusCode = statusCode;
    this.statusMessage = statusMessage;
    this.resolution = resolution;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public String getStatusMessage() {
    return statusMessage;
  }

  public boolean hasResolution() {
    return resolution != null;
  }

  /** Starts the resolving page for a result; throws when no activity can show it. */
  public void startResolutionForResult(Activity activity, int requestCode) {
    activity.startActivityForResult(resolution, requestCode);
  }
}
