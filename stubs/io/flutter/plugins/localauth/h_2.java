// Stand-in for a local_auth list entry (obfuscated name; no member is called here).
package io.flutter.plugins.localauth;

public final class h_2 {}
