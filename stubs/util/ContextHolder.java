// Stand-in for a dagger instance provider holding the application context.
package util;

public final class ContextHolder {
  public final Object context;

  public ContextHolder(Object context) {
    this.context = context;
  }
}
