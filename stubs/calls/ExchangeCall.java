// Stand-in for OkHttp's internal RealCall (OkHttp is not served), under the project's name: it
// tracks which sides of its exchange are still open.
package calls;

import app.platform.Exchange;
import java.io.IOException;

public class ExchangeCall {
  public Exchange exchange;
  public boolean requestBodyOpen = true;
  public boolean responseBodyOpen = true;

  public synchronized IOException messageDone(Exchange exchange, boolean requestDone, boolean responseDone, IOException e) {
    if (exchange != this.exchange) {
      return e;
    }
    if (requestDone) {
      requestBodyOpen = false;
    }
    if (responseDone) {
      responseBodyOpen = false;
    }
    if (!requestBodyOpen && !responseBodyOpen) {
      this.exchange = null;
    }
    // Returns e unchanged; OkHttp may also release the connection and wrap e here.
    return e;
  }
}
