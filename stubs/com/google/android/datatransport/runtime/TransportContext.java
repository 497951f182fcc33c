// Stand-in for datatransport's TransportContext: backend name, extras and priority of an event.
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Priority;

public final class TransportContext {
  private final String backendName;
  private final byte[] extras;
  private final Priority priority;

  TransportContext(String backendName, byte[] extras, Priority priority) {
    this.backendName = backendName;
    this.extras = extras;
    this.priority = priority;
  }

  public static Builder builder() {
    return new Builder();
  }

  public String getBackendName() {
    return backendName;
  }

  public byte[] getExtras() {
    return extras;
  }

  public Priority getPriority() {
    return priority;
  }

  public static final class Builder {
    private String backendName;
    private byte[] extras;
    private Priority priority = Priority.DEFAULT;

    public Builder setBackendName(String backendName) {
      this.backendName = backendName;
      return this;
    }

    public Builder setExtras(byte[] extras) {
      this.extras = extras;
      return this;
    }

    public Builder setPriority(Priority priority) {
      this.priority = priority;
      return this;
    }

    public TransportContext build() {
      // A null backend name is accepted here; datatransport's builder throws when it is missing.
      return new TransportContext(backendName, extras, priority);
    }
  }
}
