// Stand-in for datatransport's PriorityMapping: a priority's stored code and back.
package com.google.android.datatransport.runtime.util;

import com.google.android.datatransport.Priority;

public final class PriorityMapping {
  public static Priority valueOf(int code) {
    // Unknown codes throw ArrayIndexOutOfBoundsException here, IllegalArgumentException in
    // datatransport.
    return Priority.values()[code];
  }

  public static int toInt(Priority priority) {
    return priority.ordinal();
  }
}
