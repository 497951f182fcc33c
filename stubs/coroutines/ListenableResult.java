// Stand-in for a kotlinx Job seen as a listenable result: runs the listener on completion.
package coroutines;

public interface ListenableResult {
  void addListener(Runnable listener);
}
