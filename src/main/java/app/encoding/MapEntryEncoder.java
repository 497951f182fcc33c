/*
 * Implements an encoder whose behaviour is fixed by an int given at construction. One class can
 * therefore serve both as a map-entry encoder and as a fallback that fails for any value it
 * receives.
 */
package app.encoding;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements encoders.Encoder {
    public final int kind;

    // kind 1 writes a map entry as key and value; every other kind rejects the value
    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        switch (this.kind) {
            case 0: {
                encoders.EncoderContext context = (encoders.EncoderContext) encoderContext;
                // A null value throws NullPointerException at getClass before the message is
                // built, and anonymous or local classes have a null canonical name in the message.
                throw new encoders.EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
            }
            case 1: {
                Map.Entry entry = (Map.Entry) value;
                encoders.EncoderContext context = (encoders.EncoderContext) encoderContext;
                // The key is added before the value, under the EntryFields KEY and VALUE fields,
                // and the context handles each object.
                context.add(fields.EntryFields.KEY, entry.getKey());
                context.add(fields.EntryFields.VALUE, entry.getValue());
                return;
            }
            // Any kind other than 0 or 1 behaves exactly like kind 0.
            default: {
                encoders.EncoderContext context = (encoders.EncoderContext) encoderContext;
                throw new encoders.EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
            }
        }
    }

    public MapEntryEncoder(int kind) {
        this.kind = kind;
    }
}
