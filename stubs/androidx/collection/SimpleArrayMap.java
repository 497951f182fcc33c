// Stand-in for AndroidX's SimpleArrayMap (AndroidX AARs are not served), raw as its caller casts it.
package androidx.collection;

import java.util.HashMap;

public class SimpleArrayMap {
  private final HashMap<Object, Object> map = new HashMap<>();

  public Object get(Object key) {
    return map.get(key);
  }

  public Object put(Object key, Object value) {
    return map.put(key, value);
  }
}
