// Stand-in for AGConnect core's AGConnectInstance: the app's one AGConnect context, set up by
// initialize(context) before AGConnect is used.
package com.huawei.agconnect;

import android.content.Context;

public class AGConnectInstance {
  private static AGConnectInstance instance;
  private final Context context;

  private AGConnectInstance(Context context) {
    this.context = context;
  }

  public static synchronized void initialize(Context context) {
    Context app = context.getApplicationContext();
    if (instance == null || instance.context != app) {
      instance = new AGConnectInstance(app);
    }
  }

  public static synchronized AGConnectInstance getInstance() {
    return instance;
  }

  public Context getContext() {
    return context;
  }

  public String getIdentifier() {
    return "DEFAULT_INSTANCE";
  }
}
