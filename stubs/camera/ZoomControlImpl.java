// Stand-in for CameraX's ZoomControl: keeps the zoom ratio it is given.
package camera;

public class ZoomControlImpl implements ZoomControl {
  public float zoomRatio = 1f;

  public void setZoomRatio(float zoomRatio) {
    // Keeps any ratio; CameraX rejects out-of-range ones.
    this.zoomRatio = zoomRatio;
  }
}
