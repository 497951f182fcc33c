// Stand-in for Flutter's ScribeChannel (the Flutter engine is a host program, not served here):
// holds the handler (inputHandler) that answers Dart's stylus handwriting calls.
package io.flutter.embedding.engine.systemchannels;

/**
 * Registers no message handler, so nothing here ever reaches inputHandler. Flutter's channel
 * decodes Dart's calls and passes them to its handler.
 */
public class ScribeChannel {
  public Object inputHandler;
}
