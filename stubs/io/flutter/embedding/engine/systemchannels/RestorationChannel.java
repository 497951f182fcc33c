// Stand-in for Flutter's RestorationChannel (the Flutter engine is a host program, not served
// here): the engine's restoration data, held in the project's Exchange (view = the data bytes).
package io.flutter.embedding.engine.systemchannels;

import app.platform.ChannelResult;
import app.platform.Exchange;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

public class RestorationChannel {
  public final MethodChannel channel;
  public final Exchange state = new Exchange();
  private boolean frameworkHasRequestedData;

  public RestorationChannel(BinaryMessenger messenger) {
    channel = new MethodChannel(messenger, "flutter/restoration");
    channel.setMethodCallHandler((call, result) -> {
      if (call.method.equals("put")) {
        state.view = call.arguments;
        result.success(null);
      } else if (call.method.equals("get")) {
        // The reply is always sent at once. Flutter's channel, when told to wait for restoration
        // data, holds the reply until the engine has provided data.
        frameworkHasRequestedData = true;
        result.success(Exchange.toEnabledMap((byte[]) state.view));
      } else {
        result.notImplemented();
      }
    });
  }

  public byte[] getRestorationData() {
    return (byte[]) state.view;
  }

  /** Data restored by the engine; once Dart has asked for data, it is pushed to Dart. */
  public void setRestorationData(byte[] data) {
    if (frameworkHasRequestedData) {
      channel.invokeMethod("push", Exchange.toEnabledMap(data), new ChannelResult(0, state, data));
    } else {
      state.view = data;
    }
  }
}
