// Stand-in for Play Billing's log event (obfuscated name): response details and one event.
package com.google.android.gms.internal.play_billing;

public final class C1_2 extends GeneratedMessageLite {
  public t1_2 response;
  public GeneratedMessageLite event;

  public static Builder t() {
    return new Builder();
  }

  public static void n(C1_2 message, j1_2 event) {
    message.event = event;
  }

  public static void o(C1_2 message, l1_2 event) {
    message.event = event;
  }

  public static void p(C1_2 message, p1_2 event) {
    message.event = event;
  }

  public static void r(C1_2 message, F1_2 event) {
    message.event = event;
  }

  public static void s(C1_2 message, G1 event) {
    message.event = event;
  }

  public static final class Builder extends v0_2 {
    Builder() {
      super(new C1_2());
    }

    public void d(t1_2 response) {
      c();
      ((C1_2) b).response = response;
    }
  }
}
