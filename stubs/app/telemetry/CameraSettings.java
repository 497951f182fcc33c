// Stand-in for mobile_scanner's camera settings.
package app.telemetry;

import zoom.ZoomHandle;

public final class CameraSettings {
  public ZoomHandle zoomState;
}
