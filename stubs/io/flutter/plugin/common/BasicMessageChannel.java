// Stand-in for Flutter's BasicMessageChannel (the Flutter engine is a host program, not served
// here): sends messages to Dart in the channel's codec and decodes the replies.
package io.flutter.plugin.common;

/**
 * Can only send. Flutter's channel can also take a handler for messages that come from Dart.
 */
public final class BasicMessageChannel<T> {
  public final BinaryMessenger messenger;
  public final String name;
  public final MessageCodec<T> codec;

  public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
    this.messenger = messenger;
    this.name = name;
    this.codec = codec;
  }

  public void send(T message, Reply<T> callback) {
    messenger.send(name, codec.encodeMessage(message),
        callback == null ? null : reply -> callback.reply(codec.decodeMessage(reply)));
  }

  public interface Reply<T> {
    void reply(T reply);
  }
}
