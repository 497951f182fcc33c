/*
 * Keeps two maps from class to encoder and holds each type in only one of them: every put into one
 * map is followed by a removal from the other. The constructor seeds String, Boolean and Date into
 * primitiveEncoders. register moves a type into encoders and returns this, so calls can be
 * chained.
 */
package app.encoding;

import java.util.Date;
import java.util.HashMap;

public final class ConfigurableEncoderRegistry implements config.EncoderConfig {
    public static final MapEntryEncoder fallbackEncoder = new MapEntryEncoder(0);
    public static final ScalarEncoder stringEncoder = new ScalarEncoder(0);
    public static final ScalarEncoder booleanEncoder = new ScalarEncoder(1);
    public static final DateEncoder dateEncoder = new DateEncoder();
    public final HashMap encoders;
    public final HashMap primitiveEncoders;
    /**
     * This is a kind 0 MapEntryEncoder, so any value that reaches it throws an EncodingException
     * naming the value's class.
     */
    public final MapEntryEncoder defaultEncoder = fallbackEncoder;
    public boolean ignoreNulls = false;

public ConfigurableEncoderRegistry() {
    this.encoders = new HashMap();
    this.primitiveEncoders = new HashMap();
    this.primitiveEncoders.put(String.class, stringEncoder);
    this.encoders.remove(String.class);
    this.primitiveEncoders.put(Boolean.class, booleanEncoder);
    this.encoders.remove(Boolean.class);
    this.primitiveEncoders.put(Date.class, dateEncoder);
    this.encoders.remove(Date.class);
}

@Override
public final config.EncoderConfig register(Class type, encoders.Encoder encoder) {
    this.encoders.put(type, encoder);
    this.primitiveEncoders.remove(type);
    return this;
}
}
