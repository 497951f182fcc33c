// Stand-in for Flutter's StandardMessageCodec (the Flutter engine is a host program, not served
// here): the standard binary format for null, booleans, numbers, strings, byte arrays, lists and maps.
package io.flutter.plugin.common;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandardMessageCodec implements MessageCodec<Object> {
  public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();

  @Override
  public ByteBuffer encodeMessage(Object message) {
    if (message == null) {
      return null;
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    writeValue(out, message);
    return wrap(out.toByteArray());
  }

  @Override
  public Object decodeMessage(ByteBuffer message) {
    if (message == null) {
      return null;
    }
    message.order(ByteOrder.nativeOrder());
    // Bytes left over after the value are ignored here. Flutter's codec throws "Message corrupted"
    // when the buffer still has bytes remaining.
    return readValue(message);
  }

  static ByteBuffer wrap(byte[] bytes) {
    ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
    buffer.put(bytes).rewind();
    return buffer;
  }

  static void writeSize(ByteArrayOutputStream out, int size) {
    if (size < 254) {
      out.write(size);
    } else if (size <= 0xffff) {
      out.write(254);
      writeBytes(out, ByteBuffer.allocate(2).order(ByteOrder.nativeOrder()).putShort((short) size));
    } else {
      out.write(255);
      writeBytes(out, ByteBuffer.allocate(4).order(ByteOrder.nativeOrder()).putInt(size));
    }
  }

  private static void writeBytes(ByteArrayOutputStream out, ByteBuffer buffer) {
    out.write(buffer.array(), 0, buffer.position());
  }

  private static void align(ByteArrayOutputStream out, int alignment) {
    while (out.size() % alignment != 0) {
      out.write(0);
    }
  }

  protected void writeValue(ByteArrayOutputStream out, Object value) {
    if (value == null) {
      out.write(0);
    } else if (value instanceof Boolean) {
      out.write((Boolean) value ? 1 : 2);
    } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
      out.write(3);
      writeBytes(out, ByteBuffer.allocate(4).order(ByteOrder.nativeOrder()).putInt(((Number) value).intValue()));
    } else if (value instanceof Long) {
      out.write(4);
      writeBytes(out, ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong((Long) value));
    } else if (value instanceof Float || value instanceof Double) {
      out.write(6);
      align(out, 8);
      writeBytes(out, ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putDouble(((Number) value).doubleValue()));
    } else if (value instanceof CharSequence) {
      byte[] bytes = value.toString().getBytes(StandardCharsets.UTF_8);
      out.write(7);
      writeSize(out, bytes.length);
      out.write(bytes, 0, bytes.length);
    } else if (value instanceof byte[]) {
      byte[] bytes = (byte[]) value;
      out.write(8);
      writeSize(out, bytes.length);
      out.write(bytes, 0, bytes.length);
    } else if (value instanceof List) {
      List<?> list = (List<?>) value;
      out.write(12);
      writeSize(out, list.size());
      for (Object item : list) {
        writeValue(out, item);
      }
    } else if (value instanceof Map) {
      Map<?, ?> map = (Map<?, ?>) value;
      out.write(13);
      writeSize(out, map.size());
      for (Map.Entry<?, ?> entry : map.entrySet()) {
        writeValue(out, entry.getKey());
        writeValue(out, entry.getValue());
      }
    } else {
      // BigInteger and int, long, double and float arrays end up here. Flutter's codec writes each
      // of these with its own type byte.
      throw new IllegalArgumentException("Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
    }
  }

  static int readSize(ByteBuffer buffer) {
    int value = buffer.get() & 0xff;
    if (value < 254) {
      return value;
    }
    return value == 254 ? buffer.getShort() & 0xffff : buffer.getInt();
  }

  /**
   * Reads the type byte and the value in one method. Flutter's codec hands the value to an
   * overridable readValueOfType, so subclasses written for it don't fit this stub.
   */
  protected Object readValue(ByteBuffer buffer) {
    int type = buffer.get() & 0xff;
    switch (type) {
      case 0:
        return null;
      case 1:
        return true;
      case 2:
        return false;
      case 3:
        return buffer.getInt();
      case 4:
        return buffer.getLong();
      case 6:
        while (buffer.position() % 8 != 0) {
          buffer.get();
        }
        return buffer.getDouble();
      case 7:
      case 8: {
        byte[] bytes = new byte[readSize(buffer)];
        buffer.get(bytes);
        return type == 7 ? new String(bytes, StandardCharsets.UTF_8) : bytes;
      }
      case 12: {
        int size = readSize(buffer);
        List<Object> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
          list.add(readValue(buffer));
        }
        return list;
      }
      case 13: {
        int size = readSize(buffer);
        Map<Object, Object> map = new HashMap<>();
        for (int i = 0; i < size; i++) {
          map.put(readValue(buffer), readValue(buffer));
        }
        return map;
      }
      // Types 5, 9, 10, 11 and 14 also fail here. Flutter's codec decodes them as BigInteger and
      // as int, long, double and float arrays.
      default:
        throw new IllegalArgumentException("Message corrupted");
    }
  }
}
