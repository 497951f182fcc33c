// Stand-in for CameraX's CameraControl zoom part.
package camera;

public interface ZoomControl {}
