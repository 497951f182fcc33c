// Stand-in for OkHttp's internal Exchange.RequestBodySink (OkHttp is not served), under the
// project's name: the codec's sink for a request body of a known length.
package calls;

import app.platform.Exchange;
import okio.Sink;

public final class RequestBodySink implements Sink {
  public final Exchange exchange;
  public final Sink delegate;
  /**
   * Only kept; OkHttp's sink checks the bytes written against it.
   */
  public final long contentLength;

  public RequestBodySink(Exchange exchange, Sink delegate, long contentLength) {
    this.exchange = exchange;
    this.delegate = delegate;
    this.contentLength = contentLength;
  }
}
