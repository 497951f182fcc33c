// Stand-in for AGConnect's TokenResult (AGConnect is not served here).
package com.huawei.agconnect.auth;

public class TokenResult {
  private final String token;
  private final long expirePeriod;

  public TokenResult(String token, long expirePeriod) {
    this.token = token;
    this.expirePeriod = expirePeriod;
  }

  public String getToken() {
    return token;
  }

  /** Seconds the token stays valid. */
  public long getExpirePeriod() {
    return expirePeriod;
  }
}
