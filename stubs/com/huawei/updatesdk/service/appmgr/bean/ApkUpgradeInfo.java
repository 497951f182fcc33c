// Stand-in for the HMS update SDK's ApkUpgradeInfo (HMS JOS is not served here).
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
  private final String name;
  private final String version;

  public ApkUpgradeInfo(String name, String version) {
    this.name = name;
    this.version = version;
  }

  public String getName_() {
    return name;
  }

  public String getVersion_() {
    return version;
  }
}
