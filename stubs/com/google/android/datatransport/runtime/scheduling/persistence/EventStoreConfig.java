// Stand-in for datatransport's EventStoreConfig: how old a stored event may get.
package com.google.android.datatransport.runtime.scheduling.persistence;

public final class EventStoreConfig {
  /**
   * Age limit only; datatransport's also caps storage.
   */
  public static final EventStoreConfig DEFAULT = new EventStoreConfig(7L * 24 * 60 * 60 * 1000);
  public final long maxAgeMs;

  public EventStoreConfig(long maxAgeMs) {
    this.maxAgeMs = maxAgeMs;
  }
}
