// Stand-in for datatransport's TransportRuntime: each sent event is stored in the event store for
// its destination's backend, as the runtime's scheduler persists it before an upload.
package com.google.android.datatransport.runtime;

import android.content.Context;
import backends.Destinations;
import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreConfig;
import sqlite.DatabaseConfig;
import sqlite.DatabaseConnection;
import store.EventDatabase;

public final class TransportRuntime {
  private static volatile TransportRuntime instance;
  public final EventDatabase store;

  private TransportRuntime(Context context) {
    store = new EventDatabase(System::currentTimeMillis, EventStoreConfig.DEFAULT,
        new DatabaseConnection(context, new DatabaseConfig("com.google.android.datatransport.events", 1, "store/event_store.sql")));
  }

  public static void initialize(Context context) {
    if (instance == null) {
      synchronized (TransportRuntime.class) {
        if (instance == null) {
          instance = new TransportRuntime(context.getApplicationContext());
        }
      }
    }
  }

  public static TransportRuntime getInstance() {
    if (instance == null) {
      throw new IllegalStateException("Not initialized!");
    }
    return instance;
  }

  public TransportFactory newFactory(Destinations destination) {
    TransportContext context = TransportContext.builder()
        .setBackendName(destination.name).setExtras(destination.extras).build();
    return new TransportFactory() {
      @Override
      public <T> com.google.android.datatransport.Transport<T> getTransport(String name,
          com.google.android.datatransport.Encoding encoding,
          com.google.android.datatransport.Transformer<T, byte[]> transformer) {
        // Only stores the event, on the caller's thread, with the encoding unchecked;
        // datatransport schedules the store on its own executor, rejects unsupported encodings and
        // uploads later.
        return event -> store.persist(context, name, transformer.apply(event.getPayload()));
      }
    };
  }
}
