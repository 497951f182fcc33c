// Stand-in for Play Billing's purchase event details (obfuscated name): purchase type and flags.
package com.google.android.gms.internal.play_billing;

public final class l1_2 extends GeneratedMessageLite {
  public int purchaseType;
  public A1_2 flags;

  public k1_2 g() {
    return new k1_2(this);
  }

  public A1_2 n() {
    return flags == null ? new A1_2() : flags;
  }

  public static void q(l1_2 message, A1_2 flags) {
    message.flags = flags;
  }
}
