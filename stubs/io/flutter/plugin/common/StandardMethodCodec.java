// Stand-in for Flutter's StandardMethodCodec (the Flutter engine is a host program, not served here).
package io.flutter.plugin.common;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StandardMethodCodec implements MethodCodec {
  public static final StandardMethodCodec INSTANCE = new StandardMethodCodec(StandardMessageCodec.INSTANCE);
  private final StandardMessageCodec messageCodec;

  public StandardMethodCodec(StandardMessageCodec messageCodec) {
    this.messageCodec = messageCodec;
  }

  private ByteBuffer encode(int envelope, Object... values) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    if (envelope >= 0) {
      out.write(envelope);
    }
    for (Object value : values) {
      messageCodec.writeValue(out, value);
    }
    return StandardMessageCodec.wrap(out.toByteArray());
  }

  @Override
  public ByteBuffer encodeMethodCall(MethodCall methodCall) {
    return encode(-1, methodCall.method, methodCall.arguments);
  }

  @Override
  public MethodCall decodeMethodCall(ByteBuffer methodCall) {
    methodCall.order(ByteOrder.nativeOrder());
    Object method = messageCodec.readValue(methodCall);
    Object arguments = messageCodec.readValue(methodCall);
    if (method instanceof String && !methodCall.hasRemaining()) {
      return new MethodCall((String) method, arguments);
    }
    throw new IllegalArgumentException("Method call corrupted");
  }

  @Override
  public ByteBuffer encodeSuccessEnvelope(Object result) {
    return encode(0, result);
  }

  @Override
  public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
    return encode(1, errorCode, errorMessage, errorDetails);
  }

  @Override
  public Object decodeEnvelope(ByteBuffer envelope) {
    envelope.order(ByteOrder.nativeOrder());
    byte flag = envelope.get();
    if (flag == 0) {
      return messageCodec.readValue(envelope);
    }
    // Any non-zero flag is read as an error here, and leftover bytes are ignored. Flutter's codec
    // accepts only flag 1 with a string code, throwing "Envelope corrupted" otherwise.
    Object code = messageCodec.readValue(envelope);
    Object message = messageCodec.readValue(envelope);
    throw new FlutterException((String) code, (String) message, messageCodec.readValue(envelope));
  }
}
