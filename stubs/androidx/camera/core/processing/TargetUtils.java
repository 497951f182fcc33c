// Stand-in for CameraX's TargetUtils (CameraX is not served): names for CameraEffect target bits.
package androidx.camera.core.processing;

import java.util.ArrayList;
import java.util.List;

public final class TargetUtils {
  private TargetUtils() {
  }

  public static String describe(int targets) {
    List<String> names = new ArrayList<>();
    if ((targets & 1) != 0) {
      names.add("PREVIEW");
    }
    if ((targets & 4) != 0) {
      names.add("IMAGE_CAPTURE");
    }
    if ((targets & 2) != 0) {
      names.add("VIDEO_CAPTURE");
    }
    return String.join("|", names);
  }
}
