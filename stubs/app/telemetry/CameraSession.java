// Stand-in for mobile_scanner's camera session.
package app.telemetry;

public final class CameraSession {
  public CameraSettings config;
}
