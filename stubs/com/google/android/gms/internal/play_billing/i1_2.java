// Stand-in for Play Billing's builder of j1_2 (obfuscated name; no public one known).
package com.google.android.gms.internal.play_billing;

public final class i1_2 extends v0_2 {
  public i1_2(j1_2 message) {
    super(message);
  }
}
