/*
 * Checks ConfigurableEncoderRegistry's two lookup maps and MapEntryEncoder's kind switch under
 * Robolectric. A fresh registry holds three shared primitive encoders and no object encoders.
 * Registering a type moves it from the primitive map into the object map. The entry encoder writes
 * a key and then a value only for kind 1. Other kinds reject input they cannot handle.
 */
package app.encoding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import encoders.EncoderContext;
import encoders.EncodingException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncodersTest {
  @Test
  public void defaultsStayPrimitiveUntilATypeIsRegistered() {
    ConfigurableEncoderRegistry registry = new ConfigurableEncoderRegistry();
    assertSame(ConfigurableEncoderRegistry.stringEncoder, registry.primitiveEncoders.get(String.class));
    assertSame(ConfigurableEncoderRegistry.booleanEncoder, registry.primitiveEncoders.get(Boolean.class));
    assertSame(ConfigurableEncoderRegistry.dateEncoder, registry.primitiveEncoders.get(Date.class));
    assertTrue(registry.encoders.isEmpty());

    MapEntryEncoder entries = new MapEntryEncoder(1);
    // register returns the registry itself, so calls can be chained. The object encoder replaces
    // the default Date primitive, which leaves the String and Boolean primitives, hence a size of
    // 2.
    assertSame(registry, registry.register(Date.class, entries));
    assertSame(entries, registry.encoders.get(Date.class));
    assertFalse(registry.primitiveEncoders.containsKey(Date.class));
    assertEquals(2, registry.primitiveEncoders.size());
  }

  @Test
  public void onlyKindOneEncodesAnEntryAsKeyThenValue() throws Exception {
    List<String> written = new ArrayList<>();
    // The capturing context records each add as name=value in call order, so the list shows
    // exactly what the encoder emitted and in what sequence.
    EncoderContext context = new EncoderContext() {
      @Override
      public EncoderContext add(encoders.FieldInfo field, Object value) {
        written.add(field.name + "=" + value);
        return this;
      }
    };
    new MapEntryEncoder(1).encode(new AbstractMap.SimpleEntry<>("food", 12), context);
    assertEquals(List.of("key=food", "value=12"), written);

    // Kinds 0 and 2 both throw the same message naming the runtime class and add nothing, which
    // the final size of 2 confirms.
    for (int kind : new int[] {0, 2}) {
      try {
        new MapEntryEncoder(kind).encode(new StringBuilder(), context);
        fail();
      } catch (EncodingException e) {
        assertEquals("Couldn't find encoder for type java.lang.StringBuilder", e.getMessage());
      }
    }
    assertEquals(2, written.size());
  }
}
