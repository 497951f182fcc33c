// Stand-in for CameraX's Preview.SurfaceProvider.
package camera;

public interface ApplyFunction {
  void provideSurface(SurfaceRequest request);
}
