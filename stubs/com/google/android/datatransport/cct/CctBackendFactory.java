// Stand-in for datatransport's CCT backend factory.
package com.google.android.datatransport.cct;

import com.google.android.datatransport.runtime.backends.BackendFactory;

public class CctBackendFactory implements BackendFactory {}
