// Stand-in for datatransport's TransportFactory.
package com.google.android.datatransport;

public interface TransportFactory {
  <T> Transport<T> getTransport(String name, Encoding encoding, Transformer<T, byte[]> transformer);
}
