// Stand-in for AGConnect's VerifyCodeResult (AGConnect is not served here).
package com.huawei.agconnect.auth;

public class VerifyCodeResult {
  private final String shortestInterval;
  private final String validityPeriod;

  public VerifyCodeResult(String shortestInterval, String validityPeriod) {
    this.shortestInterval = shortestInterval;
    this.validityPeriod = validityPeriod;
  }

  public String getShortestInterval() {
    return shortestInterval;
  }

  public String getValidityPeriod() {
    return validityPeriod;
  }
}
