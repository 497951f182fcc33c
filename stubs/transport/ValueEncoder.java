// Stand-in for firebase-encoders' ValueEncoder (no member is called here).
package transport;

public interface ValueEncoder {}
