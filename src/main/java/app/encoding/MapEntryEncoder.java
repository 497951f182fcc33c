package app.encoding;

import java.io.IOException;
import java.util.Map;

/**
 * Only kind 1 encodes anything; it writes the entry's key and then its value as two fields.
 */
public final class MapEntryEncoder implements encoders.Encoder {
    public final int kind;

    // kind 1 writes a map entry as key and value; every other kind rejects the value
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        switch (this.kind) {
            case 0: {
                encoders.EncoderContext context = (encoders.EncoderContext) obj2;
                // The message names the value's runtime class, so a null value throws
                // NullPointerException here instead.
                throw new encoders.EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            }
            case 1: {
                Map.Entry entry = (Map.Entry) obj;
                encoders.EncoderContext context = (encoders.EncoderContext) obj2;
                context.add(fields.EntryFields.KEY, entry.getKey());
                context.add(fields.EntryFields.VALUE, entry.getValue());
                return;
            }
            default: {
                encoders.EncoderContext context = (encoders.EncoderContext) obj2;
                throw new encoders.EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            }
        }
    }

    /**
     * Any kind other than 1 makes encode throw for every input.
     */
    public MapEntryEncoder(int i) {
        this.kind = i;
    }
}
