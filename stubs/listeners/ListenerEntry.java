// Stand-in for a Compose snapshot apply-observer entry.
package listeners;

public interface ListenerEntry {}
