// Temporary shim outside the repo, only until the real MainActivity joins the build.
package com.tordaria.penvo;

import android.os.Build;
import io.flutter.embedding.android.FlutterFragmentActivity;

public class MainActivity extends FlutterFragmentActivity {
    public final String readInstallerPackage() {
        try {
            if (Build.VERSION.SDK_INT >= 30) {
                String name = getPackageManager().getInstallSourceInfo(getPackageName()).getInstallingPackageName();
                if (name != null) return name;
            }
        } catch (Exception e) { }
        return "";
    }
}
