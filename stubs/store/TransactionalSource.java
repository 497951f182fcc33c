// Stand-in for datatransport's ClientHealthMetricsStore (no member is called through it).
package store;

public interface TransactionalSource {}
