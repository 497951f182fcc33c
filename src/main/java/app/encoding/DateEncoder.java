package app.encoding;

/**
 * The registry's default value encoder for Date.
 */
public final class DateEncoder implements transport.ValueEncoder {
}
