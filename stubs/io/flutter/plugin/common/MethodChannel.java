// Stand-in for Flutter's MethodChannel (the Flutter engine is a host program, not served here).
package io.flutter.plugin.common;

import android.util.Log;
import app.platform.ChannelResult;
import java.nio.ByteBuffer;

public class MethodChannel {
  public final BinaryMessenger messenger;
  public final String name;
  public final MethodCodec codec;

  public MethodChannel(BinaryMessenger messenger, String name) {
    this(messenger, name, StandardMethodCodec.INSTANCE);
  }

  public MethodChannel(BinaryMessenger messenger, String name, MethodCodec codec) {
    this.messenger = messenger;
    this.name = name;
    this.codec = codec;
  }

  public void invokeMethod(String method, Object arguments) {
    invokeMethod(method, arguments, null);
  }

  public void invokeMethod(String method, Object arguments, Result callback) {
    messenger.send(name, codec.encodeMethodCall(new MethodCall(method, arguments)),
        callback == null ? null : reply -> {
          if (reply == null) {
            callback.notImplemented();
            return;
          }
          try {
            callback.success(codec.decodeEnvelope(reply));
          } catch (FlutterException e) {
            callback.error(e.code, e.getMessage(), e.details);
          }
        });
  }

  public void setMethodCallHandler(MethodCallHandler handler) {
    messenger.setMessageHandler(name, handler == null ? null : new IncomingMethodCallHandler(this, handler));
  }

  public interface Result {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
  }

  public interface MethodCallHandler {
    void onMethodCall(MethodCall call, Result result);
  }

  /** Decodes each call, hands it to the handler and answers through the channel's codec. */
  public static final class IncomingMethodCallHandler implements BinaryMessenger.BinaryMessageHandler {
    public final MethodChannel channel;
    private final MethodCallHandler handler;

    IncomingMethodCallHandler(MethodChannel channel, MethodCallHandler handler) {
      this.channel = channel;
      this.handler = handler;
    }

    @Override
    public void onMessage(ByteBuffer message, BinaryMessenger.BinaryReply reply) {
      MethodCall call = channel.codec.decodeMethodCall(message);
      Result result = new ChannelResult(1, this, reply);
      try {
        handler.onMethodCall(call, result);
      } catch (RuntimeException e) {
        Log.e("MethodChannel#" + channel.name, "Failed to handle method call", e);
        // The details are null here. Flutter's channel also sends the exception's stack trace with
        // this error.
        reply.reply(channel.codec.encodeErrorEnvelope("error", e.getMessage(), null));
      }
    }
  }
}
