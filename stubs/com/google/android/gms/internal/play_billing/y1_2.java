// Stand-in for Play Billing's builder of A1_2 (obfuscated name; no public one known).
package com.google.android.gms.internal.play_billing;

public final class y1_2 extends v0_2 {
  public y1_2(A1_2 message) {
    super(message);
  }
}
