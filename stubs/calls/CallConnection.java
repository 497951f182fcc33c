// Stand-in for OkHttp's internal RealConnection (OkHttp is not served), under the project's name:
// a carrier that can serve CONNECT tunnels; it counts the failures noted on it.
package calls;

import java.io.IOException;
import wire.Carrier;

public class CallConnection implements Carrier {
  public int failureCount;

  @Override
  public synchronized void noteFailure(ExchangeCall call, IOException e) {
    // Only counts; OkHttp may also retire the connection.
    failureCount++;
  }
}
