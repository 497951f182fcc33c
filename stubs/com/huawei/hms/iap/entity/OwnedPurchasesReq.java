// Stand-in for HMS IAP's OwnedPurchasesReq (HMS IAP is not served here).
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {
  private int priceType;

  public int getPriceType() {
    return priceType;
  }

  public void setPriceType(int priceType) {
    this.priceType = priceType;
  }
}
