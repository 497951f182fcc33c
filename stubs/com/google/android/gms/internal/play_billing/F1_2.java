// Stand-in for Play Billing's purchases update log details (obfuscated name).
package com.google.android.gms.internal.play_billing;

public final class F1_2 extends GeneratedMessageLite {
  public int type;
}
