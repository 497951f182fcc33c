// Stand-in for AGConnect core's AuthProvider, through which other AGConnect services read the
// signed-in user (AGConnect is not served here).
package com.huawei.agconnect.core.service.auth;

import com.huawei.hmf.tasks.Task;

public interface AuthProvider {
  String getUid();

  Task<Token> getTokens();

  Task<Token> getTokens(boolean forceRefresh);

  void addTokenListener(OnTokenListener listener);

  void removeTokenListener(OnTokenListener listener);
}
