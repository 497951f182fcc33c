// Stand-in for the protobuf-lite message base that Play Billing ships: copyable, written out as text.
package com.google.android.gms.internal.play_billing;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;

public abstract class GeneratedMessageLite implements Cloneable {
  public GeneratedMessageLite copy() {
    try {
      return (GeneratedMessageLite) clone();
    } catch (CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }

  public byte[] toByteArray() {
    // Text bytes here, not protobuf's binary wire format.
    return toString().getBytes(StandardCharsets.UTF_8);
  }

  @Override
  public String toString() {
    StringBuilder text = new StringBuilder(getClass().getSimpleName()).append('{');
    try {
      for (Field field : getClass().getFields()) {
        if (!Modifier.isStatic(field.getModifiers())) {
          text.append(field.getName()).append('=').append(field.get(this)).append(' ');
        }
      }
    } catch (IllegalAccessException e) {
      throw new AssertionError(e);
    }
    return text.append('}').toString();
  }
}
