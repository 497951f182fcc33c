package app.platform;

/** Light or dark brightness. */
public enum Brightness {
  /**
   * Each constant carries a lowercase string equal to its own name.
   */
  light("light"),
  dark("dark");

  public String name;

  private Brightness(String name) {
    this.name = name;
  }
}
