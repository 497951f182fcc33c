// Stand-in for firebase-encoders' ObjectEncoder.
package encoders;

import java.io.IOException;

public interface Encoder {
  void encode(Object value, Object context) throws IOException;
}
