// Stand-in for Play Billing's payload transformer: a log event message to its bytes.
package functions;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.internal.play_billing.GeneratedMessageLite;

public final class Converter implements Transformer<Object, byte[]> {
  public final int kind;

  public Converter(int kind) {
    this.kind = kind;
  }

  @Override
  public byte[] apply(Object message) {
    return ((GeneratedMessageLite) message).toByteArray();
  }
}
