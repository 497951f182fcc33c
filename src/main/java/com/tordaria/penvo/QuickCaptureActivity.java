/*
 * Hosts a transparent Flutter screen for quick capture that runs the Dart function
 * quickCaptureMain at a route built from the launching intent's mode extra. Plugins are registered
 * unless the fragment's engine was injected, and the document scanner channels are added on every
 * engine setup.
 */
package com.tordaria.penvo;

import io.flutter.plugins.GeneratedPluginRegistrant;

import android.os.Bundle;

import app.widget.DocScanner;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.embedding.android.TransparencyMode;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * 快捷采集入口，以透明 Activity 承载，启动独立的 Dart 入口与路由。
 */
public final class QuickCaptureActivity extends FlutterFragmentActivity {

    @Override
    public final void configureFlutterEngine(FlutterEngine flutterEngine) {
        FlutterFragment fragment = flutterFragment;
        // Channel registration is skipped when the fragment exists and its engine was injected; the
        // scanner is registered every time.
        if (fragment == null || !fragment.isFlutterEngineInjected()) {
            GeneratedPluginRegistrant.registerWith(flutterEngine);
        }
        DocScanner.registerChannels(flutterEngine, this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 窗口背景设为透明，配合透明模式让下层界面透出。
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * 透明容器。
     */
    @Override
    public final TransparencyMode getTransparencyMode() {
        return TransparencyMode.transparent;
    }

    @Override
    public final String getDartEntrypointFunctionName() {
        // Must name a top-level Dart function, which this activity's engine runs instead of main.
        return "quickCaptureMain";
    }

    /** 初始路由，未指定 mode 时默认为 mic。 */
    @Override
    public final String getInitialRoute() {
        String mode = getIntent().getStringExtra("mode");
        // The extra is appended as is, without URL encoding: mode "text" gives
        // "/quickcapture?mode=text".
        return "/quickcapture?mode=".concat(mode == null ? "mic" : mode);
    }
}
