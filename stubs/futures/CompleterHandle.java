// Stand-in for AndroidX concurrent's CallbackToFutureAdapter.Completer.
package futures;

public interface CompleterHandle {
  boolean set(Object value);
}
