// Stand-in for CameraX camera-pipe's auto-white-balance state.
package camera;

public enum WhiteBalanceState { SEARCHING, CONVERGED }
