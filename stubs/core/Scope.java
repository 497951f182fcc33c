// Stand-in for a transport scope (no member is called here).
package core;

public final class Scope {}
