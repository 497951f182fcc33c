// Stand-in for datatransport's BackendFactory (no member is called here).
package com.google.android.datatransport.runtime.backends;

public interface BackendFactory {}
