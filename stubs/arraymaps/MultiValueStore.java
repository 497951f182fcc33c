// Stand-in for Compose's MultiValueMap: one value per key, or an ObjectList once a key has several.
package arraymaps;

import java.util.HashMap;
import kotlin.jvm.functions.Function1;

public final class MultiValueStore {
  public final HashMap<Object, Object> map = new HashMap<>();

  public void add(Object key, Object value) {
    Object current = map.get(key);
    if (current == null) {
      map.put(key, value);
    } else if (current instanceof ObjectList) {
      ((ObjectList) current).add(value);
    } else {
      ObjectList list = new ObjectList();
      list.add(current);
      list.add(value);
      map.put(key, list);
    }
  }

  public Object removeEntry(Object key) {
    return map.remove(key);
  }

  public void removeValueIf(Object key, Function1<Object, Boolean> predicate) {
    Object current = map.remove(key);
    if (current instanceof ObjectList) {
      ObjectList list = (ObjectList) current;
      for (int i = 0; i < list.size; i++) {
        if (!predicate.invoke(list.content[i])) {
          add(key, list.content[i]);
        }
      }
    } else if (current != null && !predicate.invoke(current)) {
      map.put(key, current);
    }
  }
}
