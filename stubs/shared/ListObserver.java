// Stand-in for a list observer told of each change.
package shared;

import java.util.List;

public interface ListObserver {
  void onListChanged(List<?> list);
}
