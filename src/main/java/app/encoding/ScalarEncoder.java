/*
 * A marker with one fixed setting, the kind, chosen at construction and never changed.
 */
package app.encoding;

/**
 * The registry's default value encoder for a scalar type: kind 0 for String, kind 1 for Boolean.
 */
public final class ScalarEncoder implements transport.ValueEncoder {
    public final int kind;

    public ScalarEncoder(int kind) {
        this.kind = kind;
    }
}
