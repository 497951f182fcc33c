/*
 * Holds state for two unrelated roles that share the same untyped fields. In the HTTP role, codec
 * is a wire.HttpCodec and view a calls.ExchangeCall; requests, headers and failures go through the
 * codec, and finish hands completion to the call. In the tint role, view is a CompoundButton,
 * CheckedTextView or TextView, codec holds a PorterDuff.Mode and tintList a ColorStateList. Each
 * method casts the fields to its own role, so it must only be called on an instance set up for
 * that role.
 */
package app.platform;

import androidx.core.view.ViewCompat;

import androidx.appcompat.content.res.AppCompatResources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tordaria.penvo.R;

import androidx.appcompat.widget.DrawableUtils;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.HashMap;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class Exchange {
  /**
   * Set by trackFailure and never cleared here.
   */
  public boolean failed;
  /**
   * Either the HttpCodec or, for tinting, the tint mode.
   */
  public Object codec;
  /**
   * Either the exchange call, the widget being tinted, or restoration bytes stored by
   * ChannelResult.
   */
  public Object view;
  public Object tintList;
  /**
   * openRequestBody also overwrites this with its duplex flag.
   */
  public boolean hasTintList;
  public boolean hasTintMode;

 /**
   * Finishes the exchange.
   */
  public static IOException finish(Exchange exchange, IOException e, int flags) {
    // A set bit means that side is not finished: flags 2 gives responseDone false and requestDone
    // true, and flags 0 marks both done.
    boolean responseDone = (flags & 2) == 0;
    boolean requestDone = (flags & 4) == 0;

    calls.ExchangeCall call = (calls.ExchangeCall) exchange.view;
    if (e != null) {
      // The failure is recorded on the carrier before the call sees it, so the connection state is
      // current when messageDone runs.
      exchange.trackFailure(e);
    }

    return call.messageDone(exchange, requestDone, responseDone, e);
  }

  /**
   * Wraps the bytes as enabled with their data; a null array is stored as null.
   */
  public static HashMap toEnabledMap(byte[] encoded) {
    HashMap result = new HashMap();
    result.put("enabled", Boolean.TRUE);
    result.put("data", encoded);
    return result;
  }

  public void applyButtonTint() {
    CompoundButton button = (CompoundButton) this.view;
    Drawable buttonDrawable = button.getButtonDrawable();
    // Nothing happens when there is no drawable or when neither a tint list nor a tint mode was
    // given.
    if (buttonDrawable != null && (this.hasTintList || this.hasTintMode)) {
      // mutate gives this drawable its own state, so tinting does not change other widgets that
      // share the same resource.
      Drawable wrapped = buttonDrawable.mutate();
      if (this.hasTintList) {
        wrapped.setTintList((ColorStateList) this.tintList);
      }
      if (this.hasTintMode) {
        wrapped.setTintMode((PorterDuff.Mode) this.codec);
      }
      // The button's current state is copied so a checked or pressed look is right before the next
      // state change.
      if (wrapped.isStateful()) {
        wrapped.setState(button.getDrawableState());
      }
      button.setButtonDrawable(wrapped);
    }
  }

  /**
   * Follows the same steps as applyButtonTint, for the check mark.
   */
  public void applyCheckMarkTint() {
    android.widget.CheckedTextView checkedTextView = (android.widget.CheckedTextView) this.view;
    Drawable checkMarkDrawable = checkedTextView.getCheckMarkDrawable();
    if (checkMarkDrawable != null && (this.hasTintList || this.hasTintMode)) {
      Drawable wrapped = checkMarkDrawable.mutate();
      if (this.hasTintList) {
        wrapped.setTintList((ColorStateList) this.tintList);
      }
      if (this.hasTintMode) {
        wrapped.setTintMode((PorterDuff.Mode) this.codec);
      }
      if (wrapped.isStateful()) {
        wrapped.setState(checkedTextView.getDrawableState());
      }
      checkedTextView.setCheckMarkDrawable(wrapped);
    }
  }

  public calls.RequestBodySink openRequestBody(Request request, boolean duplex) throws ProtocolException {
    // The duplex flag is stored in hasTintList.
    this.hasTintList = duplex;
    RequestBody requestBody = request.body;
    // Throws when the request has no body.
    kotlin.jvm.internal.Intrinsics.checkNotNull(requestBody);
    // OkHttp reports -1 when the length is unknown; that value goes to the codec and the sink
    // unchanged.
    long contentLength = requestBody.contentLength();
    okio.Sink sink = ((wire.HttpCodec) this.codec).createRequestSink(request, contentLength);
    return new calls.RequestBodySink(this, sink, contentLength);
  }

  public calls.CallConnection getTunnelConnection() {
    wire.Carrier carrier = ((wire.HttpCodec) this.codec).carrier();
    // Only a carrier that is a CallConnection can serve a CONNECT tunnel; any other carrier
    // throws.
    calls.CallConnection tunnel = carrier instanceof calls.CallConnection ? (calls.CallConnection) carrier : null;
    if (tunnel == null) {
      throw new IllegalStateException("no connection for CONNECT tunnels");
    } else {
      return tunnel;
    }
  }

  public void loadButtonAttributes(AttributeSet attrs, int defStyleAttr) {
    CompoundButton compoundButton = (CompoundButton) this.view;
    Context context = compoundButton.getContext();
    int[] attr = R.styleable.CompoundButton;
    StyledValues values = StyledValues.obtain(context, attrs, attr, defStyleAttr);
    TypedArray typedArray = (TypedArray) values.array;
    // Saves the attribute data for view inspection before any values are read.
    ViewCompat.saveAttributeDataForStyleable(compoundButton, compoundButton.getContext(), attr, attrs, typedArray, defStyleAttr);
    try {
      int resourceId = 0;
      boolean applied = false;
      // The compat attribute is preferred. A resource id of 0 means none is set.
      if (typedArray.hasValue(R.styleable.CompoundButton_buttonCompat) && (resourceId = typedArray.getResourceId(R.styleable.CompoundButton_buttonCompat, 0)) != 0) {
        applied = true;

        try {
          compoundButton.setButtonDrawable(AppCompatResources.getDrawable(compoundButton.getContext(), resourceId));
        } catch (Resources.NotFoundException notFoundException) {
          // If the compat drawable cannot be found, the plain button attribute below is tried
          // instead.
          applied = false;
        }
      }

      // Fall back to the plain button attribute when the compat one is missing or fails to load.
      if (!applied) {
        if (typedArray.hasValue(R.styleable.CompoundButton_android_button) && (resourceId = typedArray.getResourceId(R.styleable.CompoundButton_android_button, 0)) != 0) {
          compoundButton.setButtonDrawable(AppCompatResources.getDrawable(compoundButton.getContext(), resourceId));
        }
      }

      if (typedArray.hasValue(R.styleable.CompoundButton_buttonTint)) {
        compoundButton.setButtonTintList(values.colorStateList(R.styleable.CompoundButton_buttonTint));
      }

      if (typedArray.hasValue(R.styleable.CompoundButton_buttonTintMode)) {
        // -1 is the default when the value cannot be read; parseTintMode turns any value it does
        // not know into the given default, null.
        int tintModeValue = typedArray.getInt(R.styleable.CompoundButton_buttonTintMode, -1);
        compoundButton.setButtonTintMode(DrawableUtils.parseTintMode(tintModeValue, null));
      }
    } finally {
      // Runs even when a drawable load throws, so the styled attributes are always recycled.
      values.recycle();
    }
  }

  public Response readResponseHeaders(boolean expectContinue) throws IOException {
    try {
      Response response = ((wire.HttpCodec) this.codec).readHeaders(expectContinue);
      // A null response is returned as is, with no exchange attached.
      if (response != null) {
        response.exchange = this;
      }

      return response;
    } catch (IOException e) {
      // The failure is recorded before the exception is rethrown, so callers still see the
      // original IOException.
      trackFailure(e);
      throw e;
    }
  }

  public void trackFailure(IOException e) {
    this.failed = true;
    ((wire.HttpCodec) this.codec).carrier().noteFailure((calls.ExchangeCall) this.view, e);
  }

                public Exchange(){
                }

                /**
                 * Sets up the tint role with the given TextView as the widget.
                 */
                public Exchange(TextView textView){
                  
                  this.view = textView;
                }
}
