// Stand-in for AGConnect core's Token (AGConnect is not served here).
package com.huawei.agconnect.core.service.auth;

public interface Token {
  String getTokenString();

  long getExpiration();
}
