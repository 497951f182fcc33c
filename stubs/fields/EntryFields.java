// Stand-in for firebase-encoders' map-entry field descriptors.
package fields;

import encoders.FieldInfo;
import java.util.Collections;

public final class EntryFields {
  public static final FieldInfo KEY = new FieldInfo("key", Collections.emptyMap());
  public static final FieldInfo VALUE = new FieldInfo("value", Collections.emptyMap());
}
