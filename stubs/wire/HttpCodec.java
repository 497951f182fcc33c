// Stand-in for OkHttp's internal ExchangeCodec (OkHttp is not served), under the project's name:
// encodes requests and decodes responses on one carrier.
package wire;

import java.io.IOException;
import java.net.ProtocolException;
import okhttp3.Request;
import okhttp3.Response;
import okio.Sink;

/**
 * Reading headers gives a finished Response in this stub, whereas OkHttp's ExchangeCodec gives a
 * Response.Builder.
 */
public interface HttpCodec {
  Carrier carrier();

  Sink createRequestSink(Request request, long contentLength) throws ProtocolException;

  /** The response headers; null when a 100-continue was expected and not received. */
  Response readHeaders(boolean expectContinue) throws IOException;
}
