// Stand-in for AGConnect's EmailUser (AGConnect is not served here).
package com.huawei.agconnect.auth;

import android.text.TextUtils;

public class EmailUser {
  private final String email;
  private final String password;
  private final String verifyCode;

  private EmailUser(String email, String password, String verifyCode) {
    this.email = email;
    this.password = password;
    this.verifyCode = verifyCode;
  }

  /** 0 when the fields can be sent; else the AGCAuthException code of the first bad field. */
  public int verifyEmailUser(boolean passwordSignIn) {
    if (TextUtils.isEmpty(email) || !email.contains("@")) {
      return AGCAuthException.INVALID_EMAIL;
    }
    if (!passwordSignIn && TextUtils.isEmpty(verifyCode)) {
      return AGCAuthException.EMAIL_VERIFICATION_IS_EMPTY;
    }
    return 0;
  }

  public String getEmail() {
    return email;
  }

  public String getPassword() {
    return password;
  }

  public String getVerifyCode() {
    return verifyCode;
  }

  public static class Builder {
    private String email;
    private String password;
    private String verifyCode;

    public Builder setEmail(String email) {
      this.email = email;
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

    public EmailUser build() {
      return new EmailUser(email, password, verifyCode);
    }
  }
}
