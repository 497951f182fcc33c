// Stand-in for AGConnect's AAID: this app instance's anonymous id, made once per install.
package com.huawei.agconnect.common.api;

import android.content.SharedPreferences;
import com.huawei.agconnect.AGConnectInstance;
import java.util.UUID;

public final class AAID {
  public static final AAID INSTANCE = new AAID();

  private AAID() {
  }

  public synchronized String getId() {
    SharedPreferences prefs = AGConnectInstance.getInstance().getContext().getSharedPreferences("agc_aaid", 0);
    String id = prefs.getString("aaid", null);
    if (id == null) {
      id = UUID.randomUUID().toString();
      prefs.edit().putString("aaid", id).apply();
    }
    return id;
  }
}
