// Stand-in for datatransport's EventStore (no member is called through it).
package store;

public interface CleanupSource {}
