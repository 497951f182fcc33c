package app.platform;

import android.util.DisplayMetrics;

/** Display metrics tagged with a serial number. */
public final class DisplayInfo {
  public static int nextSerial = Integer.MIN_VALUE;

  public final DisplayMetrics metrics;
  /**
   * Each instance takes the next serial, starting from Integer.MIN_VALUE.
   */
  public final int serial = nextSerial++;

  public DisplayInfo(DisplayMetrics metrics) {
    this.metrics = metrics;
  }
}
