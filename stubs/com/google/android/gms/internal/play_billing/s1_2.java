// Stand-in for Play Billing's builder of t1_2 (obfuscated name; no public one known).
package com.google.android.gms.internal.play_billing;

public final class s1_2 extends v0_2 {
  public s1_2(t1_2 message) {
    super(message);
  }
}
