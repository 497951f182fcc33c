// Stand-in for Play Billing's builder of l1_2 (obfuscated name; no public one known).
package com.google.android.gms.internal.play_billing;

public final class k1_2 extends v0_2 {
  public k1_2(l1_2 message) {
    super(message);
  }
}
