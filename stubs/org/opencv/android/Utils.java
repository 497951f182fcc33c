// Stand-in for OpenCV's Android Utils (not in the served desktop jar): copies pixels between a Bitmap and an RGBA Mat.
package org.opencv.android;

import android.graphics.Bitmap;
import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class Utils {
  /** Fills mat with the bitmap's pixels as 8-bit RGBA (CV_8UC4). */
  public static void bitmapToMat(Bitmap bmp, Mat mat) {
    int w = bmp.getWidth(), h = bmp.getHeight();
    int[] argb = new int[w * h];
    bmp.getPixels(argb, 0, w, 0, 0, w, h);
    byte[] rgba = new byte[argb.length * 4];
    for (int i = 0; i < argb.length; i++) {
      int p = argb[i];
      rgba[i * 4] = (byte) (p >> 16);
      rgba[i * 4 + 1] = (byte) (p >> 8);
      rgba[i * 4 + 2] = (byte) p;
      rgba[i * 4 + 3] = (byte) (p >>> 24);
    }
    mat.create(h, w, CvType.CV_8UC4);
    mat.put(0, 0, rgba);
  }

  /** Writes an 8-bit gray, RGB or RGBA mat of the bitmap's size into the bitmap. */
  public static void matToBitmap(Mat mat, Bitmap bmp) {
    // Mat and bitmap sizes are not compared here, unlike OpenCV, which throws when they differ.
    int w = mat.cols(), h = mat.rows(), c = mat.channels();
    byte[] data = new byte[w * h * c];
    mat.get(0, 0, data);
    int[] argb = new int[w * h];
    for (int i = 0; i < argb.length; i++) {
      int r = data[i * c] & 0xff;
      int g = c < 3 ? r : data[i * c + 1] & 0xff;
      int b = c < 3 ? r : data[i * c + 2] & 0xff;
      int a = c == 4 ? data[i * c + 3] & 0xff : 0xff;
      argb[i] = a << 24 | r << 16 | g << 8 | b;
    }
    bmp.setPixels(argb, 0, w, 0, 0, w, h);
  }
}
