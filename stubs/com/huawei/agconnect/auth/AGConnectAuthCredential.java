// Stand-in for AGConnect's AGConnectAuthCredential (AGConnect is not served here).
package com.huawei.agconnect.auth;

public abstract class AGConnectAuthCredential {
  public static final int Anonymous = 0;
  public static final int HMS_Provider = 1;
  public static final int Phone_Provider = 11;
  public static final int Email_Provider = 12;

  public abstract int getProvider();
}
