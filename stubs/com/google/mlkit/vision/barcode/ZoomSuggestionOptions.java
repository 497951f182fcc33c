// Stand-in for ML Kit's ZoomSuggestionOptions (its zoom callback only).
package com.google.mlkit.vision.barcode;

public class ZoomSuggestionOptions {
  public interface ZoomCallback {
    boolean setZoom(float zoomRatio);
  }
}
