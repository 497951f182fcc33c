// Stand-in for Play Billing's product entry parsed from JSON (obfuscated name).
package com.android.billingclient.api;

import org.json.JSONObject;

public final class m_2 {
  public final String productId;
  public final String productType;

  public m_2(JSONObject json) {
    productId = json.optString("productId");
    productType = json.optString("type");
  }
}
