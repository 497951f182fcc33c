// Stand-in for a Compose runtime helper: the values of (group, value) pairs in the given group,
// newest first; a null group takes them all.
package compat;

import androidx.compose.runtime.k0_2;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import kotlin.Pair;

public final class DerivedStateSupport {
  public static List<Object> applyDerived(k0_2 holder, Integer group, int mark, List<Object> entries) {
    List<Object> values = new ArrayList<>();
    for (int i = mark; i >= 0; i--) {
      Pair<?, ?> entry = (Pair<?, ?>) entries.get(i);
      if (group == null || Objects.equals(entry.getFirst(), group)) {
        values.add(entry.getSecond());
      }
    }
    return values;
  }
}
