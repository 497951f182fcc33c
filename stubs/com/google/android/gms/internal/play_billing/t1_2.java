// Stand-in for Play Billing's log response details (obfuscated name): result code and duration.
package com.google.android.gms.internal.play_billing;

public final class t1_2 extends GeneratedMessageLite {
  public int code;
  public long durationMs;

  public s1_2 g() {
    return new s1_2(this);
  }

  public static void p(t1_2 message, int code) {
    message.code = code;
  }

  public static void r(t1_2 message, long durationMs) {
    message.durationMs = durationMs;
  }
}
