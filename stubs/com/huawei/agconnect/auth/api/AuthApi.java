// Stand-in for AGConnect's AuthApi: a sign-in provider (AGConnect is not served here).
package com.huawei.agconnect.auth.api;

import android.app.Activity;
import com.huawei.agconnect.AGConnectInstance;

public interface AuthApi {
  void login(Activity activity, AGConnectInstance instance, AuthLoginListener listener);

  void logout();

  int providerId();
}
