// Stand-in for the protobuf-lite message builder Play Billing ships: c() copies the message before
// a change, a() builds it.
package com.google.android.gms.internal.play_billing;

public class v0_2 {
  public GeneratedMessageLite b;

  public v0_2(GeneratedMessageLite message) {
    b = message;
  }

  public void c() {
    b = b.copy();
  }

  public GeneratedMessageLite a() {
    return b;
  }
}
