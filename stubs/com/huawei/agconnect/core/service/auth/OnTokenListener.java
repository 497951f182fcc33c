// Stand-in for AGConnect core's OnTokenListener (AGConnect is not served here).
package com.huawei.agconnect.core.service.auth;

public interface OnTokenListener {
  void onChanged(TokenSnapshot snapshot);
}
