/*
 * Stands in for the Dart half of Flutter's platform channels in Robolectric tests. The constructor
 * stores the instance in DartExecutor.dart, so the newest DartSide receives what Android sends
 * toward Dart; onMessage decodes and logs each message and always answers null. Calls in the other
 * direction go through send, which encodes a method call with the standard codec and passes it to
 * dispatchMessageFromDart along with a Reply whose take decodes the answer. call then adds await,
 * which pumps the main looper until take has run.
 */
package com.tordaria.penvo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.JSONMessageCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** Plays the Dart side of the channels: sends calls as Dart would and records what Android sends. */
public final class DartSide implements DartExecutor.DartListener {
  private static final StandardMethodCodec CODEC = StandardMethodCodec.INSTANCE;
  /** Calls Android made to Dart, as "channel method arguments". */
  public final List<String> received = new ArrayList<>();
  /**
   * Kept in step with received: one entry per message, null for a settings message or an empty
   * payload, so one index names the same message in both lists.
   */
  public final List<MethodCall> receivedCalls = new ArrayList<>();

  public DartSide() {
    DartExecutor.dart = this;
  }

  @Override
  public void onMessage(String channel, ByteBuffer message, BinaryMessenger.BinaryReply reply) {
    if (channel.equals("flutter/settings")) {
      // A JSON message, not a method call.
      receivedCalls.add(null);
      received.add(channel + " " + JSONMessageCodec.INSTANCE.decodeMessage(message));
      if (reply != null) {
        reply.reply(null);
      }
      return;
    }
    MethodCall call = message == null ? null : CODEC.decodeMethodCall(message);
    receivedCalls.add(call);
    received.add(channel + " " + (call == null ? null : call.method + " " + call.arguments));
    if (reply != null) {
      reply.reply(null);
    }
  }

  /** Sends a method call from Dart and runs the main looper until the reply comes (up to 10 s). */
  public static Reply call(DartExecutor executor, String channel, String method, Object arguments) {
    Reply reply = send(executor, channel, method, arguments);
    return reply.await();
  }

  /** Sends a method call from Dart; the reply may come later. */
  public static Reply send(DartExecutor executor, String channel, String method, Object arguments) {
    Reply reply = new Reply();
    executor.dispatchMessageFromDart(channel, CODEC.encodeMethodCall(new MethodCall(method, arguments)), reply::take);
    return reply;
  }

  /** A reply from Android: a value, an error or notImplemented. */
  public static final class Reply {
    public volatile boolean done;
    public boolean notImplemented;
    public Object value;
    public String errorCode;
    public String errorMessage;

    /**
     * A null envelope is how the channel says notImplemented; an error envelope makes
     * decodeEnvelope throw FlutterException, whose code and message are kept instead of a value.
     * done is written last, and since it is volatile, a thread that reads it as true also sees
     * these fields.
     */
    synchronized void take(ByteBuffer envelope) {
      if (envelope == null) {
        notImplemented = true;
      } else {
        try {
          value = CODEC.decodeEnvelope(envelope);
        } catch (FlutterException e) {
          errorCode = e.code;
          errorMessage = e.getMessage();
        }
      }
      done = true;
    }

    /** Runs the main looper until the reply has come, for up to 10 s. */
    public Reply await() {
      long end = System.currentTimeMillis() + 10_000;
      // Gives up after 10 s or on interrupt without throwing, so callers must check done; toString
      // then shows <no reply>.
      while (!done && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle();
        if (!done) {
          try {
            Thread.sleep(5);
          } catch (InterruptedException e) {
            break;
          }
        }
      }
      return this;
    }

    @Override
    public String toString() {
      return !done ? "<no reply>" : notImplemented ? "notImplemented"
          : errorCode != null ? "error " + errorCode + " " + errorMessage : String.valueOf(value);
    }
  }
}
