// Stand-in for CameraX camera-pipe's capture metadata: the 3A states of one frame.
package camera;

public interface CaptureMetadata {
  FocusState getFocusState();

  ExposureState getExposureState();

  WhiteBalanceState getWhiteBalanceState();
}
