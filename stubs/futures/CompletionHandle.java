// Stand-in for AndroidX concurrent's CallbackToFutureAdapter.Resolver.
package futures;

public interface CompletionHandle {
  Object attachCompleter(CompleterHandle completer);
}
