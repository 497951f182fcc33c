/*
 * Immutable record of a ViewFactory and its focusable and clickable flags, set once at
 * construction.
 */
package app.platform;

public final class ViewConfig {
  public final ViewFactory target;
  public final boolean focusable;
  public final boolean clickable;

  public ViewConfig(ViewFactory target, boolean focusable, boolean clickable) {
    this.target = target;
    this.focusable = focusable;
    this.clickable = clickable;
  }
}
