// Stand-in for AGConnect's AGConnectAuthCredential (AGConnect is not served here).
package com.huawei.agconnect.auth;

public abstract class AGConnectAuthCredential {
  public static final int Anonymous = 0;
  public static final int HMS_Provider = 1;

  public abstract int getProvider();
}
