// Stand-in for a transport operation (no member is called here).
package ops;

public final class Operation {}
