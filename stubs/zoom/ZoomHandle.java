// Stand-in for mobile_scanner's camera zoom holder.
package zoom;

import camera.ZoomControl;

public interface ZoomHandle {
  ZoomControl getControl();
}
