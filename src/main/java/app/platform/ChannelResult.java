package app.platform;

import android.util.Log;

/** Method result whose behaviour depends on {@code kind}. */
public final class ChannelResult implements messaging.MethodResultSink {
  /**
   * Kind 0 expects an Exchange target and a byte-array callback. Every other kind expects a
   * ChannelHolder target and a Reply callback.
   */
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
        // Kind 0 ignores the value and stores the callback bytes into the exchange's view.
        Exchange exchange = (Exchange) this.target;
        exchange.view = (byte[]) this.callback;
        break;
      default:
        bus.Reply reply = (bus.Reply) this.callback;
        core.ChannelHolder holder = (core.ChannelHolder) this.target;
        messaging.PaymentListener paymentListener = (messaging.PaymentListener) holder.channel;
        reply.send(paymentListener.codec.encodeSuccess(value));
        break;
    }
  }

  @Override
  public final void error(String errorCode, String errorMessage, Object errorDetails) {

    switch (this.kind) {
      case 0: {
        // Kind 0 only logs errors and never replies.
        String str = "Error " + errorCode +
                     " while sending restoration data to framework: " + errorMessage;
        Log.e("RestorationChannel", str);
        return;
      }
      default:
        bus.Reply reply = (bus.Reply) this.callback;
        core.ChannelHolder holder = (core.ChannelHolder) this.target;
        messaging.PaymentListener paymentListener = (messaging.PaymentListener) holder.channel;
        reply.send(paymentListener.codec.encodeError(errorCode, errorMessage, errorDetails));
        break;
    }
  }

  @Override
  public final void notImplemented() {
    switch (this.kind) {
      case 0: {
        // Kind 0 ignores it; other kinds reply with null, the not-implemented answer.
        return;
      }
      default:
        bus.Reply reply = (bus.Reply) this.callback;
        reply.send(null);
        break;
    }
  }

  private final void discard() {
  }
}
