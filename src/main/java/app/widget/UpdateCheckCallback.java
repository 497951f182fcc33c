/*
 * Receives the results of an update check. Only onUpdateInfo acts: it shows the client's update
 * dialog on the given activity when the result carries upgrade info and no failure cause. The
 * market and store callbacks do nothing, so errors pass silently.
 */
package app.widget;

import android.content.Intent;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.tordaria.penvo.MainActivity;

import java.io.Serializable;

public final class UpdateCheckCallback implements CheckUpdateCallBack {
    public final AppUpdateClient updateClient;
    public final MainActivity activity;

    public UpdateCheckCallback(AppUpdateClient appUpdateClient, MainActivity mainActivity) {
        this.updateClient = appUpdateClient;
        this.activity = mainActivity;
    }

    @Override
    public final void onMarketInstallInfo(Intent intent) {
    }

    @Override
    public final void onMarketStoreError(int responseCode) {
    }

    @Override
    public final void onUpdateInfo(Intent intent) {
        if (intent != null) {
            // A failcause extra of any value other than -1 ends the handling here, because -1 is
            // the default when the extra is absent.
            if (intent.getIntExtra("failcause", -1) != -1) {
                return;
            }
            Serializable updateInfo = intent.getSerializableExtra("updatesdk_update_info");
            // instanceof also rejects a null or missing extra, so the dialog opens only when real
            // upgrade info is present. Its third argument is false.
            if (updateInfo instanceof ApkUpgradeInfo) {
                this.updateClient.showUpdateDialog(this.activity, (ApkUpgradeInfo) updateInfo, false);
            }
        }
    }

    @Override
    public final void onUpdateStoreError(int responseCode) {
    }
}
