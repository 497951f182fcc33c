// Stand-in for AGConnect's SignInResult (AGConnect is not served here).
package com.huawei.agconnect.auth;

public interface SignInResult {
  AGConnectUser getUser();
}
