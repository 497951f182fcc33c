// Stand-in for AGConnect's PhoneUser (AGConnect is not served here). getPhone gives the account the
// verify-code requests use ("countryCode-number").
package com.huawei.agconnect.auth;

import android.text.TextUtils;
import com.huawei.agconnect.auth.internal.util.AuthApiFactory;

public class PhoneUser {
  private final String countryCode;
  private final String phoneNumber;
  private final String password;
  private final String verifyCode;

  private PhoneUser(String countryCode, String phoneNumber, String password, String verifyCode) {
    this.countryCode = countryCode;
    this.phoneNumber = phoneNumber;
    this.password = password;
    this.verifyCode = verifyCode;
  }

  /** 0 when the fields can be sent; else the AGCAuthException code of the first bad field. */
  public int verifyPhoneUser(boolean passwordSignIn) {
    if (TextUtils.isEmpty(countryCode) || TextUtils.isEmpty(phoneNumber) || !TextUtils.isDigitsOnly(phoneNumber)) {
      return AGCAuthException.INVALID_PHONE;
    }
    if (!passwordSignIn && TextUtils.isEmpty(verifyCode)) {
      return AGCAuthException.PHONE_VERIFICATION_IS_EMPTY;
    }
    return 0;
  }

  public String getPhone() {
    return AuthApiFactory.resolveAccount(countryCode, phoneNumber);
  }

  public String getPassword() {
    return password;
  }

  public String getVerifyCode() {
    return verifyCode;
  }

  public static class Builder {
    private String countryCode;
    private String phoneNumber;
    private String password;
    private String verifyCode;

    public Builder setCountryCode(String countryCode) {
      this.countryCode = countryCode;
      return this;
    }

    public Builder setPhoneNumber(String phoneNumber) {
      this.phoneNumber = phoneNumber;
      return this;
    }

    public Builder setPassword(String password) {
      this.password = password;
      return this;
    }

    public Builder setVerifyCode(String verifyCode) {
      this.verifyCode = verifyCode;
      return this;
    }

    public PhoneUser build() {
      return new PhoneUser(countryCode, phoneNumber, password, verifyCode);
    }
  }
}
