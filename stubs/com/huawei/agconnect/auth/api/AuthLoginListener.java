// Stand-in for AGConnect's AuthLoginListener (AGConnect is not served here).
package com.huawei.agconnect.auth.api;

import com.huawei.agconnect.auth.AGConnectAuthCredential;

public interface AuthLoginListener {
  void loginSuccess(AGConnectAuthCredential credential);

  void loginFailure(Exception e);

  void loginCancel();
}
