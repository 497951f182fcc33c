// Stand-in for HMS IAP's IapApiException (HMS IAP is not served here).
package com.huawei.hms.iap;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

public class IapApiException extends ApiException {
  public IapApiException(Status status) {
    super(status);
  }
}
