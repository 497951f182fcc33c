// Stand-in for Play Billing's log transport: sends events unless the transport runtime failed to start.
package util;

import android.util.Log;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;

public final class BillingTransport {
  public Transport<Object> transport;
  public boolean disabled;

  public void send(Object message) {
    if (disabled) {
      Log.w("BillingLogger", "Skipping logging since initialization failed.");
      return;
    }
    try {
      transport.send(Event.ofData(message));
    } catch (Throwable e) {
      Log.w("BillingLogger", "logging failed.", e);
    }
  }
}
