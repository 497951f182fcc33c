// Stand-in for OkHttp's Request (OkHttp is not served): only the body the exchange reads.
package okhttp3;

public final class Request {
  public final RequestBody body;

  public Request(RequestBody body) {
    this.body = body;
  }
}
