// Stand-in for CameraX camera-pipe's Debug flags.
package debug;

import android.util.Log;

public final class DebugFlags {
  public static boolean isDebug() {
    return Log.isLoggable("CXCP", Log.DEBUG);
  }
}
