// Stand-in for Okio's Sink (Okio is not served): where request body bytes go.
package okio;

/**
 * Okio's write, flush, timeout and close are not declared here.
 */
public interface Sink {
}
