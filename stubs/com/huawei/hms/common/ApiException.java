// Stand-in for HMS core's ApiException (HMS core is not served here).
package com.huawei.hms.common;

import com.huawei.hms.support.api.client.Status;

public class ApiException extends Exception {
  private final Status status;

  public ApiException(Status status) {
    super(status.getStatusCode() + ": " + status.getStatusMessage());
    this.status = status;
  }

  public int getStatusCode() {
    return status.getStatusCode();
  }
}
