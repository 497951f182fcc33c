// Stand-in for a Compose runtime global write observer (obfuscated name; no public one known).
package androidx.compose.runtime;

public interface Y_2 {}
