// Temporary shim outside the repo, only until the real QuickCaptureActivity joins the build.
package com.tordaria.penvo;

import io.flutter.embedding.android.FlutterFragmentActivity;

public class QuickCaptureActivity extends FlutterFragmentActivity {
}
