package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import calls.CallConnection;
import calls.ExchangeCall;
import calls.RequestBodySink;
import com.tordaria.penvo.R;
import java.io.IOException;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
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
  /** A codec on one carrier whose header read answers a response or throws. */
  static final class Codec implements HttpCodec {
    final Carrier carrier;
    final Sink sink = new Sink() { };
    IOException readFailure;

    Codec(Carrier carrier) {
      this.carrier = carrier;
    }

    @Override public Carrier carrier() { return carrier; }
    @Override public Sink createRequestSink(Request request, long contentLength) { return sink; }
    @Override public Response readHeaders(boolean expectContinue) throws IOException {
      if (readFailure != null) {
        throw readFailure;
      }
      return expectContinue ? null : new Response(200);
    }
  }

  /** Records the tint it is given. */
  static final class TintedDrawable extends ColorDrawable {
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
    call.exchange = exchange;
    exchange.view = call;
    exchange.codec = codec;

    RequestBodySink body = exchange.openRequestBody(new Request(new RequestBody() {
      @Override public long contentLength() { return 12; }
    }), true);
    assertTrue(exchange.hasTintList);
    assertSame(codec.sink, body.delegate);
    assertEquals(12, body.contentLength);
    assertSame(connection, exchange.getTunnelConnection());

    Response response = exchange.readResponseHeaders(false);
    assertSame(exchange, response.exchange);
    assertNull(exchange.readResponseHeaders(true));

    // Flags 2: the request side is done, the response side still open.
    assertNull(Exchange.finish(exchange, null, 2));
    assertFalse(call.requestBodyOpen);
    assertTrue(call.responseBodyOpen);
    assertFalse(exchange.failed);
    IOException reset = new IOException("reset");
    assertSame(reset, Exchange.finish(exchange, reset, 0));
    assertFalse(call.responseBodyOpen);
    assertTrue(exchange.failed);
    assertEquals(1, connection.failureCount);

    codec.readFailure = new IOException("closed");
    try {
      exchange.readResponseHeaders(false);
      fail();
    } catch (IOException e) {
      assertSame(codec.readFailure, e);
    }
    assertEquals(2, connection.failureCount);

    exchange.codec = new Codec((failedCall, e) -> { });
    try {
      exchange.getTunnelConnection();
      fail();
    } catch (IllegalStateException e) {
      assertEquals("no connection for CONNECT tunnels", e.getMessage());
    }
  }

  @Test
  public void tintsAreAppliedToButtonsAndCheckMarksAndLoadedFromAttributes() {
    Context context = RuntimeEnvironment.getApplication();
    CheckBox box = new CheckBox(context);
    TintedDrawable button = new TintedDrawable();
    box.setButtonDrawable(button);
    Exchange helper = new Exchange(box);
    helper.applyButtonTint();
    assertNull(button.tint);
    ColorStateList red = ColorStateList.valueOf(Color.RED);
    helper.tintList = red;
    helper.hasTintList = true;
    helper.applyButtonTint();
    assertSame(red, button.tint);
    assertNull(button.mode);

    CheckedTextView checked = new CheckedTextView(context);
    TintedDrawable mark = new TintedDrawable();
    checked.setCheckMarkDrawable(mark);
    Exchange checkHelper = new Exchange(checked);
    checkHelper.codec = PorterDuff.Mode.MULTIPLY;
    checkHelper.hasTintMode = true;
    checkHelper.applyCheckMarkTint();
    assertEquals(PorterDuff.Mode.MULTIPLY, mark.mode);
    assertNull(mark.tint);

    AttributeSet attrs = Robolectric.buildAttributeSet()
        .addAttribute(R.attr.buttonCompat, "@drawable/ic_shortcut_mic")
        .addAttribute(R.attr.buttonTint, "#00ff00")
        .addAttribute(R.attr.buttonTintMode, "screen")
        .build();
    CheckBox loaded = new CheckBox(context);
    new Exchange(loaded).loadButtonAttributes(attrs, 0);
    assertEquals(Color.GREEN, loaded.getButtonTintList().getDefaultColor());
    assertEquals(PorterDuff.Mode.SCREEN, loaded.getButtonTintMode());
    Drawable drawable = loaded.getButtonDrawable();
    assertEquals(context.getDrawable(R.drawable.ic_shortcut_mic).getIntrinsicWidth(), drawable.getIntrinsicWidth());
  }
}
