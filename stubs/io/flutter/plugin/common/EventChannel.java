// Stand-in for Flutter's EventChannel (the Flutter engine is a host program, not served here).
package io.flutter.plugin.common;

public final class EventChannel {
  private final BinaryMessenger messenger;
  private final String name;
  private final MethodCodec codec = StandardMethodCodec.INSTANCE;

  public EventChannel(BinaryMessenger messenger, String name) {
    this.messenger = messenger;
    this.name = name;
  }

  public void setStreamHandler(StreamHandler handler) {
    messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
      MethodCall call = codec.decodeMethodCall(message);
      if (call.method.equals("listen")) {
        handler.onListen(call.arguments, new EventSink() {
          @Override
          public void success(Object event) {
            // Keeps sending after Dart cancels. Flutter's sink drops events once its stream is
            // cancelled or replaced.
            messenger.send(name, codec.encodeSuccessEnvelope(event));
          }

          @Override
          public void error(String errorCode, String errorMessage, Object errorDetails) {
            messenger.send(name, codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
          }
        });
      } else if (call.method.equals("cancel")) {
        handler.onCancel(call.arguments);
      } else {
        reply.reply(null);
        return;
      }
      reply.reply(codec.encodeSuccessEnvelope(null));
    });
  }

  public interface StreamHandler {
    void onListen(Object arguments, EventSink events);

    void onCancel(Object arguments);
  }

  /**
   * Has no endOfStream, unlike Flutter's EventSink.
   */
  public interface EventSink {
    void success(Object event);

    void error(String errorCode, String errorMessage, Object errorDetails);
  }
}
