// Stand-in for Compose's MovableContentStateReference (obfuscated name; no member is called here).
package androidx.compose.runtime;

public final class I_2 {}
