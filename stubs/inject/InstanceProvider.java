// Stand-in for javax.inject's Provider, as dagger factories implement it.
package inject;

public interface InstanceProvider {
  /**
   * Not generic, unlike javax.inject's Provider<T>, so callers get Object back.
   */
  Object get();
}
