// Stand-in for CameraX's ZoomControl: keeps the linear zoom (0..1) it is given.
package camera;

public class ZoomControlImpl implements ZoomControl {
  public float linearZoom;

  public void setLinearZoom(float linearZoom) {
    this.linearZoom = linearZoom;
  }
}
