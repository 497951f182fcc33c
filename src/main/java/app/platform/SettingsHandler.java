package app.platform;

/** The {@code flutter/settings} system channel. */
public final class SettingsHandler {
  public final StyledValues config = new StyledValues(1);
  public final channels.MessageChannel channel;

  public SettingsHandler(bus.MessageBus messenger) {
    // Binds the flutter/settings channel using the default message codec.
    this.channel = new channels.MessageChannel(messenger, "flutter/settings",
                                                   messaging.MessageCodecs.DEFAULT, null, 3);
  }
}
