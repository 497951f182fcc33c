// Stand-in for firebase-encoders' FieldDescriptor: a field name and its annotations by type.
package encoders;

import java.util.Map;

public final class FieldInfo {
  public final String name;
  public final Map<?, ?> properties;

  public FieldInfo(String name, Map<?, ?> properties) {
    this.name = name;
    this.properties = properties;
  }
}
