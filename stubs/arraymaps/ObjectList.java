// Stand-in for androidx.collection's ObjectList: content array and size.
package arraymaps;

public final class ObjectList {
  public Object[] content = new Object[4];
  public int size;

  public void add(Object value) {
    if (size == content.length) {
      content = java.util.Arrays.copyOf(content, size * 2);
    }
    content[size++] = value;
  }
}
