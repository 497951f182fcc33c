// Stand-in for HMS IAP's ProductInfo (HMS IAP is not served here).
package com.huawei.hms.iap.entity;

/**
 * This stub holds seven fixed fields; HMS IAP's ProductInfo also carries subscription details such
 * as getSubPeriod.
 */
public class ProductInfo {
  private final String productId;
  private final int priceType;
  private final String productName;
  private final String productDesc;
  private final String price;
  private final long microsPrice;
  private final String currency;

  public ProductInfo(String productId, int priceType, String productName, String productDesc, String price,
      long microsPrice, String currency) {
    this.productId = productId;
    this.priceType = priceType;
    this.productName = productName;
    this.productDesc = productDesc;
    this.price = price;
    this.microsPrice = microsPrice;
    this.currency = currency;
  }

  public String getProductId() {
    return productId;
  }

  public int getPriceType() {
    return priceType;
  }

  public String getProductName() {
    return productName;
  }

  public String getProductDesc() {
    return productDesc;
  }

  public String getPrice() {
    return price;
  }

  public long getMicrosPrice() {
    return microsPrice;
  }

  public String getCurrency() {
    return currency;
  }
}
