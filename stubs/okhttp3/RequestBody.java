// Stand-in for OkHttp's RequestBody (OkHttp is not served).
package okhttp3;

/**
 * Unlike OkHttp, contentLength is abstract here, and contentType and writeTo are absent.
 */
public abstract class RequestBody {
  /** The number of bytes to write, or -1 when unknown. */
  public abstract long contentLength();
}
