// Stand-in for CameraX's DualSurfaceProcessorNode (CameraX is not served): the node's processor.
package androidx.camera.core.processing;

public class DualSurfaceProcessorNode {
  public final SurfaceProcessorInternal processor;

  public DualSurfaceProcessorNode(SurfaceProcessorInternal processor) {
    this.processor = processor;
  }
}
