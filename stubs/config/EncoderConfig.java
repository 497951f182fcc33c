// Stand-in for firebase-encoders' EncoderConfig.
package config;

public interface EncoderConfig {
  EncoderConfig register(Class cls, encoders.Encoder encoder);
}
