package app.coroutines.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CombinedContextTest {
  static final class Named extends AbstractCoroutineContextElement {
    final String name;

    Named(CoroutineContext.Key<?> key, String name) {
      super(key);
      this.name = name;
    }

    @Override
    public String toString() {
      return name;
    }
  }

  static final class Key<E extends CoroutineContext.Element> implements CoroutineContext.Key<E> {
  }

  @Test
  public void elementsAreFoundFoldedRemovedAndCompared() {
    Key<Named> ka = new Key<>();
    Key<Named> kb = new Key<>();
    Key<Named> kc = new Key<>();
    Named a = new Named(ka, "a");
    Named b = new Named(kb, "b");
    Named c = new Named(kc, "c");
    CombinedContext abc = new CombinedContext(c, new CombinedContext(b, a));

    assertSame(a, abc.get(ka));
    assertSame(c, abc.get(kc));
    assertNull(abc.get(new Key<Named>()));
    assertEquals("[a, b, c]", abc.toString());
    assertEquals("abc", abc.fold("", (acc, element) -> acc + element));

    assertEquals(new CombinedContext(b, a), abc.minusKey(kc));
    assertEquals(new CombinedContext(c, a), abc.minusKey(kb));
    assertSame(c, new CombinedContext(c, a).minusKey(ka));
    assertSame(abc, abc.minusKey(new Key<Named>()));
    assertSame(EmptyCoroutineContext.INSTANCE, a.minusKey(ka));

    // Equal whatever the order; not equal when sizes differ.
    assertEquals(abc, new CombinedContext(a, new CombinedContext(c, b)));
    assertNotEquals(abc, new CombinedContext(c, b));
    assertNotEquals(new CombinedContext(c, b), abc);
  }
}
