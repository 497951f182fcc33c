// Stand-in for the datatransport lambda that carries its event store.
package scheduling;

public final class StoreContext {
  public final Object context;

  public StoreContext(Object context) {
    this.context = context;
  }
}
