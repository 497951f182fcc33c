// Stand-in for HMS IAP's InAppPurchaseData (HMS IAP is not served here).
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

/** One purchase, parsed from the JSON the payment page and the owned-purchase query return. */
public class InAppPurchaseData {
  private final JSONObject json;

  public InAppPurchaseData(String jsonString) throws JSONException {
    json = new JSONObject(jsonString);
  }

  public String getProductId() {
    return json.optString("productId", null);
  }

  public String getPurchaseToken() {
    return json.optString("purchaseToken", null);
  }

  public String getOrderID() {
    return json.optString("orderId", null);
  }

  public long getPurchaseTime() {
    return json.optLong("purchaseTime");
  }

  public int getPurchaseState() {
    return json.optInt("purchaseState", -1);
  }
}
