// Stand-in for CameraX camera-pipe's auto-focus state.
package camera;

public enum FocusState { PASSIVE_FOCUSED, LOCKED_FOCUSED }
