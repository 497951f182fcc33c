// Stand-in for a Compose runtime list holder (obfuscated name): entries b, v the index of the
// newest entry (negative when empty); B gives the entries up to that index.
package androidx.compose.runtime;

import java.util.Arrays;
import java.util.List;

public final class k0_2 {
  public Object[] b;
  public int v;

  public k0_2(Object... entries) {
    b = entries;
    v = entries.length - 1;
  }

  public List<Object> B(Object[] entries, int mark) {
    return Arrays.asList(entries).subList(0, mark + 1);
  }
}
