// Stand-in for Play Billing's API event details (obfuscated name): event type and flags.
package com.google.android.gms.internal.play_billing;

public final class j1_2 extends GeneratedMessageLite {
  public int eventType;
  public A1_2 flags;

  public i1_2 g() {
    return new i1_2(this);
  }

  public A1_2 o() {
    return flags == null ? new A1_2() : flags;
  }

  public static void s(j1_2 message, A1_2 flags) {
    message.flags = flags;
  }
}
