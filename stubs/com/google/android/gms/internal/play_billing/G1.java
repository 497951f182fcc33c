// Stand-in for Play Billing's billing result log details (obfuscated name).
package com.google.android.gms.internal.play_billing;

public final class G1 extends GeneratedMessageLite {
  public int type;
}
