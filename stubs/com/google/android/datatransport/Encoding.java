// Stand-in for datatransport's payload Encoding.
package com.google.android.datatransport;

public final class Encoding {
  public final String name;

  public Encoding(String name) {
    this.name = name;
  }
}
