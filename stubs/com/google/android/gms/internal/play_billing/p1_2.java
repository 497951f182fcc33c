// Stand-in for Play Billing's billing event log details (obfuscated name).
package com.google.android.gms.internal.play_billing;

public final class p1_2 extends GeneratedMessageLite {
  public int type;
}
