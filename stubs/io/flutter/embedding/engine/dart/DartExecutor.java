// Stand-in for Flutter's DartExecutor (the Flutter engine is a host program, not served here):
// it routes messages between the Android handlers and the Dart side, which the start command or a
// test plays through `dart`.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public final class DartExecutor implements BinaryMessenger {
  public interface DartListener {
    void onMessage(String channel, ByteBuffer message, BinaryReply reply);
  }

  /** The Dart side: receives what Android sends. Without one, sends are answered with null. */
  public static DartListener dart;

  private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
  public String entrypoint;
  public String initialRoute;

  public BinaryMessenger getBinaryMessenger() {
    return this;
  }

  /**
   * Only records the two names. Flutter's executor starts running the Dart entrypoint in the
   * engine.
   */
  public void executeDartEntrypoint(String entrypoint, String initialRoute) {
    this.entrypoint = entrypoint;
    this.initialRoute = initialRoute;
  }

  @Override
  public void send(String channel, ByteBuffer message) {
    send(channel, message, null);
  }

  @Override
  public void send(String channel, ByteBuffer message, BinaryReply callback) {
    if (dart != null) {
      dart.onMessage(channel, message, callback);
    } else if (callback != null) {
      callback.reply(null);
    }
  }

  @Override
  public void setMessageHandler(String channel, BinaryMessageHandler handler) {
    if (handler == null) {
      handlers.remove(channel);
    } else {
      handlers.put(channel, handler);
    }
  }

  /** A message from Dart; a channel with no handler is answered with null. */
  public void dispatchMessageFromDart(String channel, ByteBuffer message, BinaryReply reply) {
    BinaryMessageHandler handler = handlers.get(channel);
    if (handler == null) {
      reply.reply(null);
    } else {
      handler.onMessage(message, reply);
    }
  }
}
