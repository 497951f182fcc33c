// Stand-in for AGConnect's HUAWEI ID sign-in provider: the HUAWEI ID on this device authorises at
// once and is reported as a credential carrying its access token (one id per install).
package com.huawei.agconnect.auth.hwid;

import android.app.Activity;
import android.content.SharedPreferences;
import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.api.AuthApi;
import com.huawei.agconnect.auth.api.AuthLoginListener;
import com.huawei.agconnect.auth.internal.credential.ThirdPartyCredential;
import java.util.UUID;

public class HwIdAuthApi implements AuthApi {
  @Override
  public void login(Activity activity, AGConnectInstance instance, AuthLoginListener listener) {
    // No HUAWEI ID authorization runs: the token is a random UUID kept here, where the real
    // provider obtains one from HUAWEI ID.
    SharedPreferences prefs = instance.getContext().getSharedPreferences("hwid_account", 0);
    String token = prefs.getString("accessToken", null);
    if (token == null) {
      token = UUID.randomUUID().toString();
      prefs.edit().putString("accessToken", token).apply();
    }
    listener.loginSuccess(new ThirdPartyCredential(providerId(), token));
  }

  @Override
  public void logout() {
    // The HUAWEI ID stays signed in on the device; the app only stops using its token.
  }

  @Override
  public int providerId() {
    return AGConnectAuthCredential.HMS_Provider;
  }
}
