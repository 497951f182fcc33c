// Stand-in for AGConnect's AGConnectUser (AGConnect is not served here).
package com.huawei.agconnect.auth;

import com.huawei.hmf.tasks.Task;

public interface AGConnectUser {
  String getUid();

  String getDisplayName();

  String getEmail();

  String getPhone();

  boolean isAnonymous();

  String getProviderId();

  int getPasswordSetted();

  Task<TokenResult> getToken(boolean forceRefresh);
}
