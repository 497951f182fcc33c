/*
 * Checks a CombinedContext chain of three keyed elements: lookup by key, string form, folding,
 * removal by key, and equality that ignores nesting.
 */
package app.coroutines.context;

import static org.junit.Assert.*;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;

public class CombinedContextTest {
  static final class Key implements CoroutineContext.Key<Named> {
  }

  static final class Named extends AbstractCoroutineContextElement {
    final String name;

    Named(Key key, String name) {
      super(key);
      this.name = name;
    }

    @Override
    public String toString() {
      return name;
    }
  }

  @Test
  public void elementsAreFoundFoldedRemovedAndCompared() {
    Key ka = new Key(), kb = new Key(), kc = new Key();
    Named a = new Named(ka, "a"), b = new Named(kb, "b"), c = new Named(kc, "c");
    // Built as c wrapping (b, a), so a is innermost; toString and fold both list the innermost
    // element first, giving a, b, c.
    CombinedContext abc = new CombinedContext(c, new CombinedContext(b, a));
    assertSame(a, abc.get(ka));
    // A fresh Key has no element here, so lookup falls through every level and yields null.
    assertNull(abc.get(new Key()));
    assertEquals("[a, b, c]", abc.toString());
    assertEquals("abc", abc.fold("", (acc, element) -> acc + element));

    assertEquals(new CombinedContext(b, a), abc.minusKey(kc));
    assertEquals(new CombinedContext(c, a), abc.minusKey(kb));
    // Removing the only other element collapses the context to the bare remaining element, not a
    // one-element CombinedContext.
    assertSame(c, new CombinedContext(c, a).minusKey(ka));
    assertSame(abc, abc.minusKey(new Key()));
    assertSame(EmptyCoroutineContext.INSTANCE, a.minusKey(ka));
    // The same three elements nested in a different order compare equal; a two-element subset does
    // not.
    assertEquals(abc, new CombinedContext(a, new CombinedContext(c, b)));
    assertNotEquals(abc, new CombinedContext(c, b));
  }
}
