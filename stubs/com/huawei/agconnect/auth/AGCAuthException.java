// Stand-in for AGConnect's AGCAuthException: SDK codes below 1000, server codes as the reply gives them.
package com.huawei.agconnect.auth;

import com.huawei.agconnect.auth.internal.server.response.BaseResponse;

public class AGCAuthException extends Exception {
  public static final int NOT_SIGN_IN = 2;
  public static final int ALREADY_SIGN_IN_USER = 5;
  public static final int EMAIL_VERIFICATION_IS_EMPTY = 6;
  public static final int PHONE_VERIFICATION_IS_EMPTY = 7;
  public static final int USER_CANCEL = 100;
  public static final int AUTH_MODE_NOT_SUPPORTED = 101;
  public static final int INVALID_EMAIL = 203817223;
  public static final int INVALID_PHONE = 203817224;

  private final int code;

  public AGCAuthException(String message, int code) {
    super(message);
    this.code = code;
  }

  public AGCAuthException(BaseResponse response) {
    this(response.getMessage(), response.getCode());
  }

  public static String getMsgByCode(int code) {
    switch (code) {
      case NOT_SIGN_IN:
        return "no user signed in";
      case EMAIL_VERIFICATION_IS_EMPTY:
        return "email verify code is empty";
      case PHONE_VERIFICATION_IS_EMPTY:
        return "phone verify code is empty";
      case INVALID_EMAIL:
        return "invalid email";
      case INVALID_PHONE:
        return "invalid phone";
      default:
        return "auth error " + code;
    }
  }

  public int getCode() {
    return code;
  }
}
