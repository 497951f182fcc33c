// Stand-in for OkHttp's Response (OkHttp is not served): the code and the exchange that read it.
package okhttp3;

public final class Response {
  public final int code;
  public Object exchange;

  public Response(int code) {
    this.code = code;
  }
}
