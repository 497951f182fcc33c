// Stand-in for CameraX's ImageInfo.
package image;

public interface FrameInfo {}
