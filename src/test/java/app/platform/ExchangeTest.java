/*
 * Tests Exchange in two roles. In the first it is an HTTP exchange linked to a call and a codec:
 * it opens request bodies, reads headers, finishes sides and counts failures on the connection. In
 * the second it is a compound-button tint helper, whose view field holds the widget and whose
 * codec field holds a PorterDuff mode. Stub codec and drawable classes record what Exchange hands
 * them, so each step can be checked directly.
 */
package app.platform;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import calls.CallConnection;
import calls.ExchangeCall;
import calls.RequestBodySink;
import com.tordaria.penvo.R;
import java.io.IOException;
import okhttp3.*;
import okio.Sink;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import wire.Carrier;
import wire.HttpCodec;

@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {
  /**
   * Stub codec: it returns one fixed sink, a 200 response or readFailure if one is set, and
   * reports the carrier it was built with, which the exchange treats as its connection.
   */
  static final class Codec implements HttpCodec {
    final Carrier carrier;
    final Sink sink = new Sink() { };
    IOException readFailure;

    Codec(Carrier carrier) {
      this.carrier = carrier;
    }

    @Override public Carrier carrier() { return carrier; }
    @Override public Sink createRequestSink(Request request, long length) { return sink; }
    @Override public Response readHeaders(boolean expectContinue) throws IOException {
      if (readFailure != null) throw readFailure;
      return new Response(200);
    }
  }

  /**
   * Stores the last tint list and mode instead of drawing with them, so assertions see exactly
   * what the helper passed in.
   */
  static final class Tinted extends ColorDrawable {
    ColorStateList tint;
    PorterDuff.Mode mode;

    @Override public void setTintList(ColorStateList tint) { this.tint = tint; }
    @Override public void setTintMode(PorterDuff.Mode mode) { this.mode = mode; }
  }

  @Test
  public void exchangeFinishesSidesOpensBodiesReadsHeadersAndTracksFailures() throws IOException {
    CallConnection connection = new CallConnection();
    Codec codec = new Codec(connection);
    Exchange exchange = new Exchange();
    ExchangeCall call = new ExchangeCall();
    // The exchange and call point at each other; finish updates the call's open flags through
    // exchange.view.
    call.exchange = exchange;
    exchange.view = call;
    exchange.codec = codec;

    RequestBodySink body = exchange.openRequestBody(new Request(new RequestBody() {
      @Override public long contentLength() { return 12; }
    }), true);
    // The returned sink wraps the codec's sink and keeps the request body's declared length of 12.
    assertTrue(body.delegate == codec.sink && body.contentLength == 12);
    assertSame(connection, exchange.getTunnelConnection());

    // The response read through the exchange carries a back reference to that same exchange.
    assertSame(exchange, exchange.readResponseHeaders(false).exchange);

    // Flags 2: the request side is done, the response side still open.
    assertNull(Exchange.finish(exchange, null, 2));
    assertTrue(!call.requestBodyOpen && call.responseBodyOpen && !exchange.failed);
    // Finishing with an exception returns that same exception, closes the response side, marks the
    // exchange failed and counts one failure on the connection.
    IOException reset = new IOException("reset");
    assertSame(reset, Exchange.finish(exchange, reset, 0));
    assertTrue(!call.responseBodyOpen && exchange.failed && connection.failureCount == 1);

    // A failing header read is rethrown unchanged and also counted, which raises the count to 2.
    codec.readFailure = new IOException("closed");
    assertSame(codec.readFailure, assertThrows(IOException.class, () -> exchange.readResponseHeaders(false)));
    assertEquals(2, connection.failureCount);

    // With a carrier that is not a CallConnection, asking for the tunnel connection throws
    // IllegalStateException.
    exchange.codec = new Codec((failedCall, e) -> { });
    assertThrows(IllegalStateException.class, exchange::getTunnelConnection);
  }

  @Test
  public void tintsAreAppliedToButtonsAndCheckMarksAndLoadedFromAttributes() {
    Context context = RuntimeEnvironment.getApplication();
    CheckBox box = new CheckBox(context);
    Tinted button = new Tinted();
    box.setButtonDrawable(button);
    Exchange helper = new Exchange(box);
    // A tint list set without hasTintList is ignored; only the flag and the list together reach
    // the drawable.
    helper.applyButtonTint();
    assertNull(button.tint);
    ColorStateList red = ColorStateList.valueOf(Color.RED);
    helper.tintList = red;
    helper.hasTintList = true;
    helper.applyButtonTint();
    assertSame(red, button.tint);

    Tinted mark = new Tinted();
    Exchange checkHelper = new Exchange(new CheckedTextView(context));
    ((CheckedTextView) checkHelper.view).setCheckMarkDrawable(mark);
    // The tint mode is read from the codec field and applies only together with hasTintMode.
    checkHelper.codec = PorterDuff.Mode.MULTIPLY;
    checkHelper.hasTintMode = true;
    checkHelper.applyCheckMarkTint();
    assertEquals(PorterDuff.Mode.MULTIPLY, mark.mode);

    CheckBox loaded = new CheckBox(context);
    // The buttonTint and buttonTintMode attributes are applied to the widget itself. The hex
    // string becomes green and "screen" maps to PorterDuff SCREEN.
    new Exchange(loaded).loadButtonAttributes(Robolectric.buildAttributeSet()
        .addAttribute(R.attr.buttonTint, "#00ff00").addAttribute(R.attr.buttonTintMode, "screen").build(), 0);
    assertEquals(Color.GREEN, loaded.getButtonTintList().getDefaultColor());
    assertEquals(PorterDuff.Mode.SCREEN, loaded.getButtonTintMode());
  }
}
