// Stand-in for HMS JOS's JosApps (HMS JOS is not served here).
package com.huawei.hms.jos;

import android.app.Activity;

public final class JosApps {
  private JosApps() {
  }

  public static AppUpdateClient getAppUpdateClient(Activity activity) {
    return new AppUpdateClient();
  }
}
