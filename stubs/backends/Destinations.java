// Stand-in for datatransport's CCTDestination: the backend name and extras events go to.
package backends;

public final class Destinations {
  public static final Destinations DEFAULT = new Destinations("cct", null);
  public final String name;
  public final byte[] extras;

  public Destinations(String name, byte[] extras) {
    this.name = name;
    this.extras = extras;
  }
}
