package app.encoding;

import java.util.Date;
import java.util.HashMap;

/**
 * Each type is kept in at most one of the two maps. String, Boolean and Date start in
 * primitiveEncoders, and register moves a type into encoders.
 */
public final class ConfigurableEncoderRegistry implements config.EncoderConfig {
    public static final MapEntryEncoder fallbackEncoder = new MapEntryEncoder(0);
    public static final ScalarEncoder stringEncoder = new ScalarEncoder(0);
    public static final ScalarEncoder booleanEncoder = new ScalarEncoder(1);
    public static final DateEncoder dateEncoder = new DateEncoder();
    public final HashMap encoders;
    public final HashMap primitiveEncoders;
    /**
     * The default encoder always throws EncodingException naming the type.
     */
    public final MapEntryEncoder defaultEncoder = fallbackEncoder;
    public boolean ignoreNulls = false;

public ConfigurableEncoderRegistry() {
    HashMap hashMap = new HashMap();
    this.encoders = hashMap;
    HashMap hashMap2 = new HashMap();
    this.primitiveEncoders = hashMap2;
    hashMap2.put(String.class, stringEncoder);
    hashMap.remove(String.class);
    hashMap2.put(Boolean.class, booleanEncoder);
    hashMap.remove(Boolean.class);
    hashMap2.put(Date.class, dateEncoder);
    hashMap.remove(Date.class);
}

@Override
public final config.EncoderConfig register(Class cls, encoders.Encoder encoder) {
    this.encoders.put(cls, encoder);
    this.primitiveEncoders.remove(cls);
    return this;
}
}
