package app.platform;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.JSONMessageCodec;

/** The {@code flutter/settings} system channel. */
public final class SettingsHandler {
  public final StyledValues config = new StyledValues(1);
  public final BasicMessageChannel<Object> channel;

  public SettingsHandler(BinaryMessenger messenger) {
    // Binds the flutter/settings channel using the JSON message codec.
    this.channel = new BasicMessageChannel<>(messenger, "flutter/settings",
                                                   JSONMessageCodec.INSTANCE);
  }
}
