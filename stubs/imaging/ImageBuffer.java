// Stand-in for CameraX's zero-shutter-lag ring buffer of frames.
package imaging;

import java.util.ArrayDeque;

public final class ImageBuffer {
  public final Object lock = new Object();
  public final ArrayDeque<Object> frames = new ArrayDeque<>();
  public final Object codec;

  public ImageBuffer(Object codec) {
    this.codec = codec;
  }

  public Object removeOldest() {
    return frames.removeLast();
  }
}
