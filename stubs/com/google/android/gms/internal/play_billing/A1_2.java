// Stand-in for Play Billing's log flags (obfuscated name): whether AIA is enabled.
package com.google.android.gms.internal.play_billing;

public final class A1_2 extends GeneratedMessageLite {
  public boolean aiaEnabled;

  public y1_2 g() {
    return new y1_2(this);
  }

  public static void n(A1_2 message, boolean aiaEnabled) {
    message.aiaEnabled = aiaEnabled;
  }
}
