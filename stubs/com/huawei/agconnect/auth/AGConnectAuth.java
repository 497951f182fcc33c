// Stand-in for AGConnect's public AGConnectAuth entry point: one AGConnectAuthImpl per instance.
package com.huawei.agconnect.auth;

import android.app.Activity;
import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.internal.AGConnectAuthImpl;
import com.huawei.agconnect.core.service.auth.OnTokenListener;
import com.huawei.hmf.tasks.Task;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AGConnectAuth {
  private static final Map<AGConnectInstance, AGConnectAuth> INSTANCES = new HashMap<>();

  public static AGConnectAuth getInstance() {
    return getInstance(AGConnectInstance.getInstance());
  }

  public static synchronized AGConnectAuth getInstance(AGConnectInstance instance) {
    return INSTANCES.computeIfAbsent(instance, i -> new AGConnectAuthImpl(i.getContext(), i));
  }

  public abstract String getIdentifier();

  public abstract void signOut();

  public abstract AGConnectUser getCurrentUser();

  public abstract void addTokenListener(OnTokenListener listener);

  public abstract void removeTokenListener(OnTokenListener listener);

  public abstract Task<Void> deleteUser();

  public abstract Task<SignInResult> createUser(EmailUser emailUser);

  public abstract Task<SignInResult> createUser(PhoneUser phoneUser);

  public abstract Task<VerifyCodeResult> requestVerifyCode(String email, VerifyCodeSettings settings);

  public abstract Task<VerifyCodeResult> requestVerifyCode(String countryCode, String phone,
      VerifyCodeSettings settings);

  public abstract Task<Void> resetPassword(String email, String newPassword, String verifyCode);

  public abstract Task<Void> resetPassword(String countryCode, String phone, String newPassword,
      String verifyCode);

  public abstract Task<SignInResult> signInAnonymously();

  public abstract Task<SignInResult> signIn(AGConnectAuthCredential credential);

  public abstract Task<SignInResult> signIn(Activity activity, int loginMode);

  public abstract List<Integer> getSupportedAuthList();

  public abstract boolean isAutoCollectionAAID();

  public abstract void setAutoCollectionAAID(boolean enabled);
}
