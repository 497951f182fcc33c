// Stand-in for OkHttp's internal ExchangeCodec.Carrier (OkHttp is not served), under the project's
// name: the connection (or route) an exchange runs on.
package wire;

import calls.ExchangeCall;
import java.io.IOException;

public interface Carrier {
  void noteFailure(ExchangeCall call, IOException e);
}
