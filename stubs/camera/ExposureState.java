// Stand-in for CameraX camera-pipe's auto-exposure state.
package camera;

public enum ExposureState { SEARCHING, CONVERGED }
