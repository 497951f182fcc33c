// Stand-in for a Compose runtime list source (obfuscated in the library).
package changes;

import java.util.List;

public interface ChangeCollector {
  List<?> getCombinedList(Integer group);
}
