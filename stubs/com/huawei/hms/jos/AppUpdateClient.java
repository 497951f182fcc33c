// Stand-in for HMS JOS's AppUpdateClient. The store has no update unless a test's own call publishes
// one; the update dialog is a plain AlertDialog naming the new version.
package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
  private static ApkUpgradeInfo published;

  AppUpdateClient() {
  }

  /** Publishes an update in the store (null withdraws it). */
  public static synchronized void publish(ApkUpgradeInfo info) {
    published = info;
  }

  /** Answers later on the main thread: status 7 with the update info, or status 3 when there is none. */
  public void checkAppUpdate(Context context, CheckUpdateCallBack callback) {
    ApkUpgradeInfo info;
    synchronized (AppUpdateClient.class) {
      info = published;
    }
    Intent result = new Intent().putExtra("status", info != null ? 7 : 3);
    if (info != null) {
      result.putExtra("updatesdk_update_info", info);
    }
    new Handler(Looper.getMainLooper()).post(() -> callback.onUpdateInfo(result));
  }

  /**
   * OK only dismisses this dialog and nothing is downloaded or installed, unlike the HMS update
   * dialog, which goes on to install the update from the store.
   */
  public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
    new AlertDialog.Builder(context)
        .setTitle(info.getName_())
        .setMessage(info.getVersion_())
        .setCancelable(!forceUpdate)
        .setPositiveButton(android.R.string.ok, null)
        .show();
  }
}
