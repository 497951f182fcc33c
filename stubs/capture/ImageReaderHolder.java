// Stand-in for CameraX's ZSL image reader holder.
package capture;

import imaging.ImageBuffer;

public final class ImageReaderHolder {
  public final ImageBuffer buffer;

  public ImageReaderHolder(ImageBuffer buffer) {
    this.buffer = buffer;
  }
}
