/*
 * Implements a Flutter method-channel result whose three callbacks switch on kind. Kind 0 serves
 * restoration data: target is an Exchange and callback a byte array. Any other kind answers a
 * binary message: target is an IncomingMethodCallHandler, whose channel codec encodes the
 * envelope, and callback is the BinaryReply. Objects that do not match the kind fail with
 * ClassCastException at the first callback.
 */
package app.platform;

import android.util.Log;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/** Method result whose behaviour depends on {@code kind}. */
public final class ChannelResult implements MethodChannel.Result {
  public final int kind;

  public final Object target;

  public final Object callback;

  public ChannelResult(int kind, Object target, Object callback) {
    this.kind = kind;
    this.target = target;
    this.callback = callback;
  }

  @Override
  public final void success(Object value) {
    switch (this.kind) {
      case 0:
        // Kind 0 ignores the delivered value and stores the constructor's callback bytes in the
        // exchange's view field.
        Exchange exchange = (Exchange) this.target;
        exchange.view = (byte[]) this.callback;
        break;
      default:
        BinaryMessenger.BinaryReply reply = (BinaryMessenger.BinaryReply) this.callback;
        MethodChannel.IncomingMethodCallHandler holder = (MethodChannel.IncomingMethodCallHandler) this.target;
        MethodChannel channel = holder.channel;
        // The success envelope is encoded with the same codec the channel decodes calls with, so
        // the caller can read it.
        reply.reply(channel.codec.encodeSuccessEnvelope(value));
        break;
    }
  }

  @Override
  public final void error(String errorCode, String errorMessage, Object errorDetails) {

    switch (this.kind) {
      case 0: {
        // Kind 0 sends no reply on error; it only logs.
        Log.e("RestorationChannel", "Error " + errorCode +
                     " while sending restoration data to framework: " + errorMessage);
        return;
      }
      default:
        BinaryMessenger.BinaryReply reply = (BinaryMessenger.BinaryReply) this.callback;
        MethodChannel.IncomingMethodCallHandler holder = (MethodChannel.IncomingMethodCallHandler) this.target;
        MethodChannel channel = holder.channel;
        reply.reply(channel.codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
        break;
    }
  }

  @Override
  public final void notImplemented() {
    switch (this.kind) {
      case 0: {
        return;
      }
      default:
        BinaryMessenger.BinaryReply reply = (BinaryMessenger.BinaryReply) this.callback;
        // A null reply is how Flutter signals that a method is not implemented.
        reply.reply(null);
        break;
    }
  }

  private final void discard() {
  }
}
