// Stand-in for HMS IAP's Iap entry point (HMS IAP is not served here).
package com.huawei.hms.iap;

import android.app.Activity;

public final class Iap {
  private Iap() {
  }

  public static IapClient getIapClient(Activity activity) {
    return new IapClient();
  }
}
